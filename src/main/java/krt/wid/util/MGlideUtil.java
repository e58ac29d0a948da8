/*
 * Loads images with Glide into a view after grey() has set or cleared a zero-saturation colour
 * filter on it, according to the static gray flag.
 */
package krt.wid.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;

/**
 * Glide helpers. While {@link #gray} is on (the server's grey-mode period), every image they load is shown in grey.
 */
public class MGlideUtil {

    /**
     * Read at every load; changing it leaves already shown views as they are until they load
     * again.
     */
    public static boolean gray = false;

    public static void load(Context context, Object model, ImageView view) {
        Glide.with(context).load(model).into(grey(view));
    }

    public static void loadPlaceHolder(Context context, Object url, int res, ImageView view) {
        Glide.with(context).load(url).placeholder(res).error(res).into(grey(view));
    }

    public static void loadTransform(Context context, String url, int placeholder, Transformation<Bitmap> transformation, ImageView view) {
        // asBitmap is needed so the transformation receives a Bitmap.
        Glide.with(context).load(url).asBitmap().placeholder(placeholder).error(placeholder).transform(transformation).into(grey(view));
    }

    private static ImageView grey(ImageView view) {
        // The filter sits on the view, so placeholders and error images turn grey too.
        if (gray) {
            ColorMatrix matrix = new ColorMatrix();
            // Saturation 0 maps each colour to a shade of grey.
            matrix.setSaturation(0);
            view.setColorFilter(new ColorMatrixColorFilter(matrix));
        } else {
            // Cleared as well as set, so a reused view drops the grey once the flag is off.
            view.clearColorFilter();
        }
        return view;
    }
}
