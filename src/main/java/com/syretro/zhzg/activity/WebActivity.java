/*
 * Shows a WebFragment in R.id.content for the "url" extra. Before loading, every "@{phone}" in the
 * url is replaced with the stored phone, or with an empty string when no login bean exists. The
 * "title" extra fills the title bar or, when absent, hides it. The fragment's canGoBack result
 * decides whether the back key and the title's left button close the activity.
 */
package com.syretro.zhzg.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.jaeger.library.StatusBarUtil;
import com.syretro.zhzg.R;
import com.syretro.zhzg.fragment.WebFragment;
import com.syretro.zhzg.util.SpUtil;

import krt.wid.util.MTitle;

/**
 * 通用
 */
public class WebActivity extends AppCompatActivity {

    private String url;
    private WebFragment webFragment;
    MTitle mTitle;
    /**
     * Chooses between the fragment's setZwUrl and setUrl for the same substituted url.
     */
    boolean isZw = false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this,R.color.black));
        mTitle = findViewById(R.id.title);
        initView();
    }
    /**
     * The "title" extra, set in initView; onResume reads it.
     */
    String title;
    public void initView() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this,R.color.black));
        title = getIntent().getStringExtra("title");
        // With no title the bar is hidden, and onResume then calls closeBack on the fragment.
        if(title==null)mTitle.setVisibility(View.GONE);
        url = getIntent().getStringExtra("url");
        Log.e("ywnurl",url);
        mTitle.setCenterText(getIntent().getStringExtra("title"));
        SpUtil spUtil = new SpUtil(this);
        url = url.replace("@{phone}",spUtil.getReLoginBean()!=null?spUtil.getReLoginBean().getPhone():"");
        Log.w(getClass().getSimpleName(),title+"::::::url:"+url);
        isZw = getIntent().getBooleanExtra("isZw",false);
        // webFragment is assigned inside the add call, so onResume and the back handlers use this
        // same instance.
        if(isZw){
            getSupportFragmentManager().beginTransaction().add(R.id.content,webFragment = new WebFragment().setZwUrl(url)).commit();
        }else {
            getSupportFragmentManager().beginTransaction().add(R.id.content,webFragment = new WebFragment().setUrl(url)).commit();
        }
        mTitle.setLeftClikcListener(new MTitle.MTileLeftClikcListener() {
            @Override
            public void onLeftClick() {
                // Finishes only when canGoBack returns true; otherwise the tap does nothing here.
                if(webFragment.canGoBack())
                    finish();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, whenever no title was given.
        if(title==null)
            webFragment.closeBack();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //拦截返回键，由 WebFragment 决定是否关闭页面
        if (keyCode == KeyEvent.KEYCODE_BACK){
            // The activity finishes only when the fragment's canGoBack returns true.
            if(webFragment.canGoBack())
                finish();
            // Returns without calling super, so the default back handling never sees the back key.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
