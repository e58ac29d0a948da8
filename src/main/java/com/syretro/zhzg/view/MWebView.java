/*
 * Puts one WebView, filling the layout, inside a FrameLayout and forwards loading, back
 * navigation, JavaScript bridges and settings to it, so callers use this view like a WebView.
 * getWebView gives the inner view for anything not forwarded, and each setter changes one
 * WebSettings value through settings().
 */
package com.syretro.zhzg.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/**
 * 封装的WebView：页面、设置和JS注入都交给里面的WebView
 */
public class MWebView extends FrameLayout {

    private WebView webView;

    public MWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public WebView getWebView() {
        return webView;
    }

    private WebSettings settings() {
        return webView.getSettings();
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /**
     * 在主线程执行js
     */
    public void mloadjs(final String js) {
        // Posting runs the load on the view's UI thread even when called from another thread; the
        // string goes to loadUrl unchanged, so it needs the javascript: scheme to run as script.
        webView.post(() -> webView.loadUrl(js));
    }

    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object object, String name) {
        webView.addJavascriptInterface(object, name);
    }

    public void setWebViewClient(WebViewClient client) {
        webView.setWebViewClient(client);
    }

    public boolean CanGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    /**
     * Same as goBack.
     */
    public void GoBack() {
        goBack();
    }

    /**
     * The inner view is detached before destroy; after this call no other method here should be
     * used, as each of them reaches the destroyed WebView.
     */
    public void distroy() {
        removeView(webView);
        webView.destroy();
    }

    public void setJavaScriptEnabled(boolean b) {
        settings().setJavaScriptEnabled(b);
    }

    public void setDomStorageEnabled(boolean b) {
        settings().setDomStorageEnabled(b);
    }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean b) {
        settings().setJavaScriptCanOpenWindowsAutomatically(b);
    }

    public void setDisplayZoomControls(boolean b) {
        settings().setDisplayZoomControls(b);
    }

    public void setBuiltInZoomControls(boolean b) {
        settings().setBuiltInZoomControls(b);
    }

    public void setCacheMode(int mode) {
        settings().setCacheMode(mode);
    }

    public void setLoadWithOverviewMode(boolean b) {
        settings().setLoadWithOverviewMode(b);
    }

    public void setUseWideViewPort(boolean b) {
        settings().setUseWideViewPort(b);
    }

    public void setAllowFileAccess(boolean b) {
        settings().setAllowFileAccess(b);
    }

    public void setMixedContentMode() {
        // Lets pages served over HTTPS load HTTP content; this form takes no argument, so no other
        // mode can be chosen here.
        settings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }

    public void setLayoutAlgorithm() {
        // Fixed to SINGLE_COLUMN; the argument-free form cannot choose another algorithm.
        settings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }
}
