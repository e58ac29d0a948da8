/*
 * Binds the banner details screen's title, time, source and content views onto the activity's
 * fields by id and clears them again on unbind. The one-argument constructor searches the
 * activity's decor view.
 */
package com.syretro.zhzg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;
import com.syretro.zhzg.view.MWebView;

public class BannerDetailsActivity_ViewBinding implements Unbinder {
    private BannerDetailsActivity target;

    @UiThread
    public BannerDetailsActivity_ViewBinding(BannerDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BannerDetailsActivity_ViewBinding(BannerDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the view is missing or not of the
        // given type, so the layout must contain all four ids.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.from = Utils.findRequiredViewAsType(source, R.id.from, "field 'from'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", MWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BannerDetailsActivity target = this.target;
        // A second unbind throws, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's fields are null, so no code may use them once unbind has run.
        target.title = null;
        target.time = null;
        target.from = null;
        target.content = null;
    }
}
