/*
 * ACTION_VIEW lets the system pick an app for the url; startActivity throws
 * ActivityNotFoundException if none can.
 */
package com.syretro.zhzg.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AppUtil {

    /**
     * 用手机浏览器打开网址
     */
    public static void openBrowser(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
