/*
 * A Builder gathers the URL, headers, form fields and file lists, and execute turns them into one
 * OkGo POST, optionally shrinking images first. The reply is parsed by a JsonCallback typed with
 * the UploadCallBack's own type argument. Only a success reaches the caller, while an error shows
 * a toast. When the context is a live Activity and showDialog is on, a LoadingDialog covers the
 * request until onFinish.
 */
package krt.wid.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import krt.wid.http.JsonCallback;
import krt.wid.http.LoadingDialog;
import krt.wid.inter.UploadCallBack;

/**
 * Multipart upload of files with form fields through OkGo's client; the reply is parsed into the
 * callback's type argument.
 */
public class MUpload {
    /** Longest side an image keeps when compression is asked for. */
    private static final int MAX_SIDE = 1280;

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private String url;
        /**
         * Insertion-ordered, so entries go into the request in the order added; adding a key again
         * replaces its earlier value.
         */
        private final Map<String, String> params = new LinkedHashMap<>();
        private final Map<String, String> headers = new LinkedHashMap<>();
        private final Map<String, List<String>> files = new LinkedHashMap<>();
        private boolean needCompress;
        /**
         * On by default, but it takes effect only when the context is a live Activity.
         */
        private boolean showDialog = true;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder addParam(String key, String value) {
            params.put(key, value);
            return this;
        }

        public Builder addHeader(String key, String value) {
            headers.put(key, value);
            return this;
        }

        public Builder addFile(String key, List<String> paths) {
            // All paths in the list are sent under this one field name; calling again with the
            // same key replaces the list rather than appending to it.
            files.put(key, paths);
            return this;
        }

        public Builder setNeedCompress(boolean needCompress) {
            this.needCompress = needCompress;
            return this;
        }

        public Builder setShowDialog(boolean showDialog) {
            this.showDialog = showDialog;
            return this;
        }

        public <T> void execute(final UploadCallBack<T> callBack) {
            PostRequest<T> request = OkGo.post(url);
            // Headers first, then fields, then files, each in insertion order.
            for (Map.Entry<String, String> e : headers.entrySet()) request.headers(e.getKey(), e.getValue());
            for (Map.Entry<String, String> e : params.entrySet()) request.params(e.getKey(), e.getValue());
            for (Map.Entry<String, List<String>> e : files.entrySet()) {
                List<File> list = new ArrayList<>();
                for (String path : e.getValue()) {
                    File f = new File(path);
                    // Compression is per file and falls back to the original, so a file that is
                    // not an image is still sent.
                    list.add(needCompress ? compress(f) : f);
                }
                request.addFileParams(e.getKey(), list);
            }
            // The dialog and the error toast need an Activity; any other context uploads without
            // either.
            final Activity activity = context instanceof Activity ? (Activity) context : null;
            final LoadingDialog dialog = showDialog && alive(activity) ? new LoadingDialog(activity) : null;
            if (dialog != null) dialog.show();
            // The type comes from callBack because an anonymous JsonCallback<T> made inside this
            // generic method would see only the type variable T; for new UploadCallBack<Bean>() {}
            // the reply is parsed as Bean.
            request.execute(new JsonCallback<T>(JsonCallback.typeArgument(callBack)) {
                @Override
                public void onSuccess(Response<T> response) {
                    // There is no error callback, so a caller sees a failure only as the toast.
                    callBack.onSuccess(response.body());
                }

                @Override
                public void onError(Response<T> response) {
                    if (alive(activity)) Toast.makeText(activity, "上传失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFinish() {
                    // dialog is non-null only when activity is, so activity can be dereferenced
                    // here; the dialog of a destroyed Activity is left alone.
                    if (dialog != null && dialog.isShowing() && !activity.isDestroyed()) dialog.dismiss();
                }
            });
        }

        /**
         * true only for a non-null Activity that is neither finishing nor destroyed.
         */
        private static boolean alive(Activity activity) {
            return activity != null && !activity.isFinishing() && !activity.isDestroyed();
        }

        /** A JPEG/PNG larger than MAX_SIDE is scaled down into the cache folder; anything else is sent as it is. */
        private File compress(File src) {
            // The lower-cased extension decides the format, so IMG.JPG counts as JPEG; the content
            // itself is not checked.
            String name = src.getName().toLowerCase();
            boolean png = name.endsWith(".png");
            if (!png && !name.endsWith(".jpg") && !name.endsWith(".jpeg")) return src;
            BitmapFactory.Options o = new BitmapFactory.Options();
            // Reads only the dimensions, without allocating pixels.
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(src.getPath(), o);
            // Doubles the sample until the longest side fits: for 4000x3000, 4000/2=2000 is still
            // over 1280 but 4000/4=1000 is not, so sample is 4 and the image decodes at about
            // 1000x750.
            int sample = 1;
            while (Math.max(o.outWidth, o.outHeight) / sample > MAX_SIDE) sample *= 2;
            // Already small enough, or unreadable, since the bounds then stay at -1, so the
            // original is sent.
            if (sample == 1) return src;
            o.inJustDecodeBounds = false;
            o.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(src.getPath(), o);
            // A folder of its own keeps the file's name for the server.
            File dir = new File(context.getCacheDir(), "upload" + System.nanoTime());
            // A failed decode or folder also falls back to the original.
            if (bitmap == null || !dir.mkdirs()) return src;
            File out = new File(dir, src.getName());
            try (FileOutputStream fos = new FileOutputStream(out)) {
                // Quality 80 applies to JPEG; PNG is lossless and ignores it.
                bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 80, fos);
            } catch (IOException e) {
                // A write error falls back to the original too, while finally still frees the
                // bitmap.
                return src;
            } finally {
                bitmap.recycle();
            }
            return out;
        }
    }
}
