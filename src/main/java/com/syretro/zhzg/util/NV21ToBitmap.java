/*
 * Converts between Android Bitmaps and NV21 YUV byte frames. nv21ToBitmap decodes a frame with a
 * RenderScript YUV-to-RGB intrinsic whose allocations live on the instance. The static getNV21 and
 * encodeYUV420SP encode ARGB pixels to NV21 in plain Java.
 */
package com.syretro.zhzg.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;

public class NV21ToBitmap {
    private RenderScript rs;
    private ScriptIntrinsicYuvToRGB yuvToRgbIntrinsic;
    private Type.Builder yuvType, rgbaType;
    private Allocation in, out;

    @SuppressLint({"NewApi"})
    public NV21ToBitmap(Context context) {
        this.rs = RenderScript.create(context);
        this.yuvToRgbIntrinsic = ScriptIntrinsicYuvToRGB.create(this.rs, Element.U8_4(this.rs));
    }

    @SuppressLint({"NewApi"})
    public Bitmap nv21ToBitmap(byte[] nv21, int width, int height) {
        // The allocations are made only on the first call and sized from that call's buffer
        // length, width and height. Later calls reuse them, so each instance should only be fed
        // frames of one size.
        if (this.yuvType == null) {
            this.yuvType = new Type.Builder(rs, Element.U8(rs)).setX(nv21.length);
            this.in = Allocation.createTyped(rs, yuvType.create(), Allocation.USAGE_SCRIPT);

            this.rgbaType = new Type.Builder(rs, Element.RGBA_8888(rs)).setX(width).setY(height);
            this.out = Allocation.createTyped(rs, rgbaType.create(), Allocation.USAGE_SCRIPT);
        }

        this.in.copyFrom(nv21);

        this.yuvToRgbIntrinsic.setInput(this.in);
        this.yuvToRgbIntrinsic.forEach(this.out);

        Bitmap bmpout = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        this.out.copyTo(bmpout);
        return bmpout;
    }

    /**
     * Recycles the passed bitmap, so the caller must not use it afterwards. The result holds a
     * full Y plane plus a quarter-size chroma area, for example 4×2 pixels giving 12 bytes.
     */
    public static byte[] getNV21(int inputWidth, int inputHeight, Bitmap scaled) {
        int[] argb = new int[inputWidth * inputHeight];

        scaled.getPixels(argb, 0, inputWidth, 0, 0, inputWidth, inputHeight);

        byte[] yuv = new byte[inputWidth * inputHeight * 3 / 2];
        encodeYUV420SP(yuv, argb, inputWidth, inputHeight);

        scaled.recycle();

        return yuv;
    }

    public static void encodeYUV420SP(byte[] yuv420sp, int[] argb, int width, int height) {
        // Y 平面在前，交错的 VU 平面紧随其后
        int frameSize = width * height;
        int yIndex = 0;
        int uvIndex = frameSize;
        int i = 0;
        for (int k = 0; k < height; k++) {
            int j = 0;
            while (j < width) {
                int r = (argb[i] & 0xFF0000) >> 16;
                int g = (argb[i] & 0xFF00) >> 8;
                int b = (argb[i] & 0xFF) >> 0;

                // Java's + binds tighter than >>, so each sum has 128 added before the shift. For
                // white (255,255,255): 220*255+128 = 56228, shifted right by 8 gives 219, plus 16
                // gives Y = 235.
                int Y = (66 * r + 129 * g + 25 * b + 128 >> 8) + 16;
                int U = (-38 * r - 74 * g + 112 * b + 128 >> 8) + 128;
                int V = (112 * r - 94 * g - 18 * b + 128 >> 8) + 128;

                yuv420sp[(yIndex++)] = ((byte) (Y < 0 ? 0 : Y > 255 ? 255 : Y));

                // Chroma is written only on even rows and at even pixel indices, V before U as
                // NV21 needs. For width 4 and height 2, pixels 0 and 2 of row 0 fill bytes 8 to
                // 11, and row 1 adds none.
                if ((k % 2 == 0) && (i % 2 == 0)) {
                    yuv420sp[(uvIndex++)] = ((byte) (V < 0 ? 0 : V > 255 ? 255 : V));
                    yuv420sp[(uvIndex++)] = ((byte) (U < 0 ? 0 : U > 255 ? 255 : U));
                }
                j++;
                i++;
            }
        }
    }
}
