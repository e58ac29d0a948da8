/*
 * Binds the back icon, title, indicator, plain view and pager of a ZTDetailsActivity by id, and
 * routes clicks on the share view to its share method. unbind nulls the fields, detaches the click
 * listener and drops the activity reference; calling it twice throws IllegalStateException. A
 * lookup throws if an id is missing or has another view type.
 */
package com.syretro.zhzg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;
import com.syretro.zhzg.view.SViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ZTDetailsActivity_ViewBinding implements Unbinder {
    private ZTDetailsActivity target;

    /**
     * Kept so that unbind can remove the click listener set on it.
     */
    private View shareView;

    @UiThread
    public ZTDetailsActivity_ViewBinding(ZTDetailsActivity target) {
        // Uses the decor view, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZTDetailsActivity_ViewBinding(final ZTDetailsActivity target, View source) {
        this.target = target;

        target.esc = Utils.findRequiredViewAsType(source, R.id.esc, "field 'esc'", ImageView.class);
        target.mtitle = Utils.findRequiredViewAsType(source, R.id.mtitle, "field 'mtitle'", TextView.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", SViewPager.class);
        shareView = Utils.findRequiredView(source, R.id.share, "method 'share'");
        // DebouncingOnClickListener drops further clicks until a re-enable posted to the main
        // thread runs, so a quick double tap calls share once.
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ZTDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.esc = null;
        target.mtitle = null;
        target.mIndicator = null;
        target.view = null;
        target.viewPager = null;

        shareView.setOnClickListener(null);
        shareView = null;
    }
}
