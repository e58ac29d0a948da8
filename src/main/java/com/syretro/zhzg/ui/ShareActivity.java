/*
 * Screen showing the app's version and a download prompt, with a button that shares the download
 * link. loadData fills the two labels and attaches the share click, and results from the share
 * flow come back through onActivityResult. ButterKnife binds the fields and the back-button click
 * in onCreate.
 */
package com.syretro.zhzg.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syretro.zhzg.R;
import com.syretro.zhzg.base.BaseActivity;
import com.syretro.zhzg.util.MyShareUtil;
import com.umeng.socialize.UMShareAPI;

public class ShareActivity extends BaseActivity {


    @BindView(R.id.cache)
    TextView cache;
    @BindView(R.id.cache2)
    TextView cache2;
    @BindView(R.id.bt_fx)
    ImageView btFx;


    @Override
    public int bindLayout() {
        return R.layout.activity_share;
    }

    @Override
    public void initView() {
        setBlackFontStatusBarFullColor();
    }

    @Override
    public void loadData() {
        cache.setText("扫描上方二维码 下载智慧章贡APP V4.8.4");
        cache2.setText("V4.8.4");
        // Each tap builds a new MyShareUtil from the activity, a title, a description and the
        // link; nothing keeps the instance.
        btFx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MyShareUtil(true,
                        ShareActivity.this,
                        "智慧章贡App下载地址",
                        "智慧章贡App下载",
                        "http://www.app-portal.example/sc-web/download.html?code=APP-000014",
                        null);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded so UMShareAPI can complete a share that went out through another
        // app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.button_back)
    public void Back(View v){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick back handler to this activity's window.
        ButterKnife.bind(this);
    }
}
