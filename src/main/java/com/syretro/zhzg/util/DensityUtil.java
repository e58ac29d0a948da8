/*
 * Reports the activity's display size in pixels; each call fills a fresh DisplayMetrics from the
 * window manager's default display.
 */
package com.syretro.zhzg.util;

import android.app.Activity;
import android.util.DisplayMetrics;

public class DensityUtil {

    public static int getWindowWidth(Activity activity) {
        return metrics(activity).widthPixels;
    }

    public static int getWindowHeight(Activity activity) {
        return metrics(activity).heightPixels;
    }

    private static DisplayMetrics metrics(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }
}
