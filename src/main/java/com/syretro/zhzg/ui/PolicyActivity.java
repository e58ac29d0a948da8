/*
 * Shows the bundled private-policy.html asset in a WebView, loaded in loadData once the layout is
 * bound, and closes when the back button is tapped.
 */
package com.syretro.zhzg.ui;

import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syretro.zhzg.R;
import com.syretro.zhzg.base.BaseActivity;

public class PolicyActivity extends BaseActivity {



    @BindView(R.id.webview)
    WebView webview;
    @Override
    public int bindLayout() {
        return R.layout.activity_protocol;
    }

    @Override
    public void initView() {
        setBlackFontStatusBarFullColor();
    }

    @Override
    public void loadData() {
        webview.loadUrl("file:///android_asset/private-policy.html");
    }
    @OnClick({R.id.button_back})
    public void Back(View view){
        finish();
    }

}
