/*
 * Runs each screen's setup in a fixed order: shared App and preferences helper first, then layout
 * and view binding, then initView and loadData, and releases the bindings on destroy. It also
 * offers two status bar styles for subclasses.
 */
package com.syretro.zhzg.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import com.syretro.zhzg.util.SpUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens: sets the layout from bindLayout(), binds its views, then calls initView() and loadData().
 */
public abstract class BaseActivity extends AppCompatActivity {

    public App mApp;
    protected SpUtil spUtil;
    private Unbinder unbinder;

    public abstract int bindLayout();

    public abstract void initView();

    public abstract void loadData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApp = (App) getApplication();
        spUtil = new SpUtil(this);
        // A layout id of 0 means the subclass builds its own content; then no views are bound and
        // unbinder stays null.
        if (bindLayout() != 0) {
            setContentView(bindLayout());
            unbinder = ButterKnife.bind(this);
        }
        // Runs after binding, so bound fields are usable in initView, and loadData follows at once
        // in the same call.
        initView();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no layout was bound.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /** Content under a transparent status bar. */
    protected void setStatusBarFullTransparent() {
        if (Build.VERSION.SDK_INT >= 21) {
            // Setting the status bar color takes effect only when the translucent flag is off and
            // the window draws system bar backgrounds, hence the clear and add around it.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // These layout flags let content draw under the status bar while keeping the insets
            // stable.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /** A white status bar with dark icons. */
    protected void setBlackFontStatusBarFullColor() {
        // Dark status bar icons need API 23; older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.WHITE);
            // This replaces all visibility flags, so it undoes the layout flags of
            // setStatusBarFullTransparent when both are called.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
