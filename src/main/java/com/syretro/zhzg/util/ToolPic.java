/*
 * Makes a smaller copy of a photo file. Files under 500 KB are returned untouched. Larger ones are
 * decoded at a reduced size, turned upright using the EXIF orientation tag, and re-encoded as JPEG
 * at falling quality until the bytes fit in 500 KB. The result is written to desPath. The return
 * value is the path the caller should use: desPath on success, or srcPath if writing fails.
 */
package com.syretro.zhzg.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ToolPic {
    /**
     * 质量压缩图片
     */
    public static String compress(Context context, String srcPath, String desPath) {
        /*文件大小是否大于500k */
        File file = new File(srcPath);
        // 500 * 1024 is 512000 bytes; a file of exactly 512000 bytes still goes through
        // compression.
        if (file.length() < 500 * 1024) {
            return srcPath;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills in outWidth and outHeight without allocating pixel memory.
        // The flag is reset right after so the second decode loads pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        options.inJustDecodeBounds = false;
        int w = options.outWidth;
        int h = options.outHeight;
        /*分辨率*/
        double size;
        int hh = 1280;
        int ww = 1280;
        // Worked example: a 4000x3000 landscape image gives scale = round(4000/1280) = 3 and size
        // = round(3000/720) = 4, so the larger value, 4, is used. A 3000x4000 portrait image gives
        // round(3000/720) = 4 and round(4000/1280) = 3, again 4.
        if (w <= ww && h <= hh) {
            size = 1;
        } else {
            double scale;
            if (w > h) {
                scale = Math.round(w / (float) 1280);
                size = Math.round(h / (float) 720);
            } else {
                scale = Math.round(w / (float) 720);
                size = Math.round(h / (float) 1280);
            }
            if (scale > size) {
                size = scale;
            }
        }
        // BitmapFactory uses powers of two for inSampleSize, so a computed 3 decodes like 2.
        options.inSampleSize = (int) size;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        int degree = getBitmapDegree(srcPath);
        Matrix matrix = new Matrix();
        matrix.setRotate(degree);
        // With degree 0 the matrix is the identity and the copy keeps its orientation; for 90 or
        // 270 the width and height swap.
        Bitmap bm = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int quality = 100;
        bm.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        // Each pass clears the buffer and re-encodes from bm with quality 10 lower: 100, 90, 80,
        // and so on, until the output is at most 512000 bytes.
        while (true) {
            if (outputStream.toByteArray().length > 500 * 1024) {
                outputStream.reset();
                quality -= 10;
                bm.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            } else {
                break;
            }
        }
        try {
            // Any existing file at desPath is removed before the new bytes are written.
            ToolFile.deleteFile(new File(desPath));
            try (FileOutputStream fileOutputStream = new FileOutputStream(desPath)) {
                outputStream.writeTo(fileOutputStream);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any write failure the caller gets the original, uncompressed path back.
            return srcPath;
        } finally {
            try {
                outputStream.flush();
                outputStream.close();
                // Runs on every path after encoding, so bm cannot be used after compress returns.
                bm.recycle();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return desPath;
    }

    /**
     * 获得图片的旋转角度
     */
    public static int getBitmapDegree(String path) {
        // Stays 0 for a normal or missing orientation, for values other than the three rotations
        // (including mirrored ones), and when the EXIF data cannot be read.
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int oritentation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (oritentation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }
}
