// Stand-in for the Baidu map SDK's navigation: hands the destination to any map app as a geo: intent.
package com.baidu.mapapi.navi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class BaiduMapNavigation {
    public static void openBaiduMapNavi(NaviParaOption para, Context context) {
        openWebBaiduMapNavi(para, context);
    }

    /**
     * Opens geo:lat,lng?q=lat,lng(name) for the end point; the device's map app plans the route from
     * where it is. Without such an app nothing happens.
     */
    public static void openWebBaiduMapNavi(NaviParaOption para, Context context) {
        String point = para.endPoint.latitude + "," + para.endPoint.longitude;
        String name = para.endName == null ? "" : "(" + Uri.encode(para.endName) + ")";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + point + "?q=" + point + name))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("BaiduMapNavigation", "no map app for " + intent.getData());
        }
    }
}
