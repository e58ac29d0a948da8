/*
 * Binds the news details screen's views onto the activity's fields and routes clicks on the zf,
 * zan and fs controls to its OnTClick method. The two-argument constructor looks each id up under
 * a source view and throws an exception naming the field if a view is missing or has the wrong
 * type. The one-argument form uses the window's decor view as the source. unbind reverses this
 * once, nulling the fields and detaching the three listeners it kept references to.
 */
package com.syretro.zhzg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;

import krt.wid.util.MTitle;

public class NewsDetailsActivity_ViewBinding implements Unbinder {
    private NewsDetailsActivity target;
    /**
     * These three views are kept only so unbind can remove their click listeners; the activity's
     * own fields are cleared separately.
     */
    private View zfView;
    private View zanView;
    private View fsView;

    @UiThread
    public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target) {
        // The decor view is the window's root, so the content view must already be set before
        // binding or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsDetailsActivity_ViewBinding(final NewsDetailsActivity target, View source) {
        this.target = target;

        target.AppMTitle = Utils.findRequiredViewAsType(source, R.id.mtitle, "field 'AppMTitle'", MTitle.class);
        target.rec = Utils.findRequiredViewAsType(source, R.id.vc_comments, "field 'rec'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.comment = Utils.findRequiredViewAsType(source, R.id.vc_edit, "field 'comment'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.vc_zf, "field 'zf' and method 'OnTClick'");
        target.zf = Utils.castView(view, R.id.vc_zf, "field 'zf'", TextView.class);
        zfView = view;
        // All three listeners call the same OnTClick, which must tell the controls apart by the
        // clicked view's id. The debouncing base class drops a second click that lands before the
        // main thread has processed the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnTClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ap_zan, "field 'zan' and method 'OnTClick'");
        target.zan = Utils.castView(view, R.id.ap_zan, "field 'zan'", CheckBox.class);
        zanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnTClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.vc_fs, "field 'fs' and method 'OnTClick'");
        target.fs = Utils.castView(view, R.id.vc_fs, "field 'fs'", Button.class);
        fsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnTClick(p0);
            }
        });
        target.vcStatebar = Utils.findRequiredViewAsType(source, R.id.vc_statebar, "field 'vcStatebar'", LinearLayout.class);
        target.hits_num = Utils.findRequiredViewAsType(source, R.id.hits_num, "field 'hits_num'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsDetailsActivity target = this.target;
        // A second unbind throws here because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.AppMTitle = null;
        target.rec = null;
        target.mSwipeRefreshLayout = null;
        target.comment = null;
        target.zf = null;
        target.zan = null;
        target.fs = null;
        target.vcStatebar = null;
        target.hits_num = null;

        // Removing the listeners drops the reference to the activity that the anonymous listeners
        // captured through the final target parameter.
        zfView.setOnClickListener(null);
        zfView = null;
        zanView.setOnClickListener(null);
        zanView = null;
        fsView.setOnClickListener(null);
        fsView = null;
    }
}
