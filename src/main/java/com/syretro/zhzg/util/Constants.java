/*
 * API urls are the configured server root followed by a fixed section and the method, e.g.
 * getLyUrl("list") gives the root plus "ly/app/list"; the root is looked up on every call.
 */
package com.syretro.zhzg.util;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import com.syretro.zhzg.base.App;

/**
 * The tourism and food API addresses (built on the server setting) and device facts sent with behaviour reports.
 */
public class Constants {

    private static final String LY_HOST = "https://ly.example/";

    private static String server() {
        return App.getInstance().getServer(LY_HOST);
    }

    /** 旅游接口 */
    public static String getLyUrl(String method) {
        return server() + "ly/app/" + method;
    }

    /** 美食/预订接口 */
    public static String getBaseUrlFood(String method) {
        return server() + "food/app/" + method;
    }

    /** 屏幕分辨率，如 1080*1920 */
    public static String getResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    public static boolean isPad(Context context) {
        // Only the screen-size bits are compared, so large and xlarge layouts count as a pad,
        // normal and small do not.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
