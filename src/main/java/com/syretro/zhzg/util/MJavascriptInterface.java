/*
 * Pages call openImage with the tapped image's url; the viewer receives all urls as JSON and the
 * tapped one's position.
 */
package com.syretro.zhzg.util;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.syretro.zhzg.activity.NewsPhotoActivity;

import java.util.Arrays;

import krt.wid.util.ParseJsonUtil;

/**
 * 网页图片点击（window.imagelistener.openImage）：打开图集浏览，定位到点的那张
 */
public class MJavascriptInterface {
    private Context context;
    private String[] imageUrls;

    public MJavascriptInterface(Context context, String[] imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @JavascriptInterface
    public void openImage(String img) {
        Intent intent = new Intent(context, NewsPhotoActivity.class);
        intent.putExtra("pics", ParseJsonUtil.toJson(imageUrls));
        // An url not in the list gives indexOf -1, clamped to 0 so the viewer opens at the first
        // image.
        intent.putExtra("selected", Math.max(0, Arrays.asList(imageUrls).indexOf(img)));
        context.startActivity(intent);
    }
}
