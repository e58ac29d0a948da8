/*
 * Finds the ViewPager and MagicIndicator of a YDActivity by id and stores them in its fields;
 * unbind nulls them and drops the activity reference. A missing id or wrong view type makes the
 * lookup throw, and unbinding twice throws IllegalStateException.
 */
package com.syretro.zhzg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class YDActivity_ViewBinding implements Unbinder {
    private YDActivity target;

    @UiThread
    public YDActivity_ViewBinding(YDActivity target) {
        // Looks views up from the decor view, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YDActivity_ViewBinding(YDActivity target, View source) {
        this.target = target;

        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YDActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewpager = null;
        target.indicator = null;
    }
}
