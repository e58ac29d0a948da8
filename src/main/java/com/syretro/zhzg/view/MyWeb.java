/*
 * Hosts one X5WebView, kept in a one-element array that getLxweb returns, and steers its link
 * loading and file choosing. A link either loads in place or, with startInNew set and an address
 * other than MAIL_URL, opens MediaWebActivity with the address under the extra "url". A page's
 * file chooser stores the page's callback here and starts a chooser for result from the hosting
 * Activity, so that Activity's result handling for 105 must reach the callback through
 * getmUploadMessage.
 */
package com.syretro.zhzg.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.syretro.zhzg.ui.MediaWebActivity;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 网页容器：一个X5WebView，链接在本页打开（setStartInNew(true)时在新页面打开），
 * 表单选择文件时以请求码105交给所在的Activity
 */
public class MyWeb extends FrameLayout {
    private final X5WebView[] lxweb = new X5WebView[1];
    private ValueCallback<Uri[]> mUploadMessage;
    private boolean startInNew;
    private String MAIL_URL;

    public MyWeb(Context context, AttributeSet attrs) {
        super(context, attrs);
        lxweb[0] = new X5WebView(context);
        addView(lxweb[0], new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        lxweb[0].setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // With MAIL_URL never set, equals(null) is false, so every link opens a new page
                // while startInNew is on; returning true in both branches keeps the engine from
                // loading the link itself.
                if (startInNew && !url.equals(MAIL_URL)) {
                    getContext().startActivity(new Intent(getContext(), MediaWebActivity.class).putExtra("url", url));
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        lxweb[0].setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // Replaces any earlier stored callback; the Context must be an Activity or the
                // cast below fails.
                mUploadMessage = callback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
                ((Activity) getContext()).startActivityForResult(Intent.createChooser(intent, "选择文件"), 105);
                return true;
            }
        });
    }

    public X5WebView[] getLxweb() {
        return lxweb;
    }

    public void setZoom(boolean zoom) {
        lxweb[0].getSettings().setSupportZoom(zoom);
        lxweb[0].getSettings().setBuiltInZoomControls(zoom);
        // Zoom controls are always hidden, so zooming is by gesture only.
        lxweb[0].getSettings().setDisplayZoomControls(false);
    }

    public void setStartInNew(boolean startInNew) {
        this.startInNew = startInNew;
    }

    public void setMAIL_URL(String url) {
        MAIL_URL = url;
    }

    public void mloadurl(String url) {
        lxweb[0].loadUrl(url);
    }

    public ValueCallback<Uri[]> getmUploadMessage() {
        return mUploadMessage;
    }

    public void setmUploadMessage(ValueCallback<Uri[]> uploadMessage) {
        mUploadMessage = uploadMessage;
    }
}
