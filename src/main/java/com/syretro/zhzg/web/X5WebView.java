/*
 * X5 WebView that can be built in code or inflated from a layout. It adds one-line methods that
 * each forward to the matching getSettings() setter, so callers configure it without handling the
 * settings object. Construction changes no setting, so the engine's defaults apply until these
 * methods are called. getWebView returns the view itself, and CanGoBack and GoBack forward to the
 * standard history methods.
 */
package com.syretro.zhzg.web;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * X5内核的WebView，带常用设置的快捷方法
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
    }

    /**
     * The AttributeSet constructor is the one layout inflation needs.
     */
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebView getWebView() {
        return this;
    }

    public boolean CanGoBack() {
        return canGoBack();
    }

    public void GoBack() {
        goBack();
    }

    public void setJavaScriptEnabled(boolean enabled) {
        getSettings().setJavaScriptEnabled(enabled);
    }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean enabled) {
        getSettings().setJavaScriptCanOpenWindowsAutomatically(enabled);
    }

    public void setDomStorageEnabled(boolean enabled) {
        getSettings().setDomStorageEnabled(enabled);
    }

    public void setMediaPlaybackRequiresUserGesture(boolean require) {
        getSettings().setMediaPlaybackRequiresUserGesture(require);
    }

    public void setDisplayZoomControls(boolean enabled) {
        getSettings().setDisplayZoomControls(enabled);
    }

    public void setBuiltInZoomControls(boolean enabled) {
        getSettings().setBuiltInZoomControls(enabled);
    }

    /**
     * mode takes one of the settings class's LOAD_ cache constants.
     */
    public void setCacheMode(int mode) {
        getSettings().setCacheMode(mode);
    }

    public void setLoadWithOverviewMode(boolean overview) {
        getSettings().setLoadWithOverviewMode(overview);
    }

    public void setUseWideViewPort(boolean use) {
        getSettings().setUseWideViewPort(use);
    }

    public void setAllowFileAccess(boolean allow) {
        getSettings().setAllowFileAccess(allow);
    }
}
