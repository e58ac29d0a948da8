/*
 * Hosts a WebFragment that shows the url passed in the intent's "url" extra, under a black status
 * bar. initView adds the fragment into the content container, and every onResume calls the
 * fragment's closeBack.
 */
package com.syretro.zhzg.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;

import com.jaeger.library.StatusBarUtil;
import com.syretro.zhzg.R;
import com.syretro.zhzg.base.BaseActivity;
import com.syretro.zhzg.fragment.WebFragment;

public class ThireWebActivity extends BaseActivity {

    private WebFragment webFragment;
    private String url;

    @Override
    public int bindLayout() {
        return R.layout.thire_activity_web;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.black));
        url = getIntent().getStringExtra("url");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // setUrl returns the fragment itself, so the url is set before the fragment is added.
        webFragment = new WebFragment().setUrl(url);
        transaction.add(R.id.content, webFragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // webFragment is assigned in initView, so this assumes initView has already run by the
        // first resume.
        webFragment.closeBack();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key handling is left entirely to the base class.
        return super.onKeyDown(keyCode, event);
    }
}
