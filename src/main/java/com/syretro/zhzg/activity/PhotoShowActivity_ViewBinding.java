/*
 * Binds a PhotoShowActivity to its layout. The constructor looks up the pager, page-number text
 * and close image by id and stores them in the activity's fields. It also gives the share view a
 * debounced click listener that calls the activity's share method. unbind reverses this by nulling
 * those fields and detaching the listener, and it may run only once per binding.
 */
package com.syretro.zhzg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;

public class PhotoShowActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can reach the activity; unbind sets it to null, and that is how a second
     * unbind is detected.
     */
    private PhotoShowActivity target;

    /**
     * The share view has no field on the activity, so it is kept here only so unbind can remove
     * its listener.
     */
    private View shareView;

    @UiThread
    public PhotoShowActivity_ViewBinding(PhotoShowActivity target) {
        // Ids are searched from the window's decor view, so the activity's layout must already be
        // set; a missing id makes findRequiredView throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhotoShowActivity_ViewBinding(final PhotoShowActivity target, View source) {
        this.target = target;

        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.pagenum = Utils.findRequiredViewAsType(source, R.id.pagenum, "field 'pagenum'", TextView.class);
        target.esc = Utils.findRequiredViewAsType(source, R.id.esc, "field 'esc'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.share, "method 'share'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoShowActivity target = this.target;
        // A repeated unbind fails loudly instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pager = null;
        target.pagenum = null;
        target.esc = null;

        shareView.setOnClickListener(null);
        shareView = null;
    }
}
