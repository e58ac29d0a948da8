/*
 * Binds the pager and page counter onto the photo activity's fields and sends clicks on the
 * download view to its onClick, which starts the permission and download flow. A lookup throws an
 * exception naming the field or method if its view is missing. unbind may run only once, and it
 * clears the fields and the listener.
 */
package com.syretro.zhzg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;

public class NewsPhotoActivity_ViewBinding implements Unbinder {
    private NewsPhotoActivity target;
    private View picDownView;

    @UiThread
    public NewsPhotoActivity_ViewBinding(NewsPhotoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsPhotoActivity_ViewBinding(final NewsPhotoActivity target, View source) {
        this.target = target;

        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.pagenum = Utils.findRequiredViewAsType(source, R.id.pagenum, "field 'pagenum'", TextView.class);
        // The download view has no field on the activity; only this binding keeps it, through
        // picDownView, so unbind can remove its listener.
        View view = Utils.findRequiredView(source, R.id.pic_down, "method 'onClick'");
        picDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsPhotoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pager = null;
        target.pagenum = null;

        picDownView.setOnClickListener(null);
        picDownView = null;
    }
}
