/*
 * WebView on the X5 SDK whose only constructor turns on JavaScript and DOM storage and, through
 * wide viewport plus overview mode, fits the page to the screen width.
 */
package com.syretro.zhzg.view;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;

/**
 * X5内核的WebView：开启js、DOM存储，页面自适应屏幕
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setUseWideViewPort(true);
        getSettings().setLoadWithOverviewMode(true);
    }
}
