/*
 * Looks up the list, refresh layout, back icon and title views of a WeixinMsgListActivity by id
 * and stores them in its fields, then clears them again in unbind. A lookup throws if an id is
 * missing from the layout or the view has another type, so the layout must carry all four ids.
 */
package com.syretro.zhzg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;

public class WeixinMsgListActivity_ViewBinding implements Unbinder {
    private WeixinMsgListActivity target;

    @UiThread
    public WeixinMsgListActivity_ViewBinding(WeixinMsgListActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeixinMsgListActivity_ViewBinding(WeixinMsgListActivity target, View source) {
        this.target = target;

        target.RvMsgList = Utils.findRequiredViewAsType(source, R.id.Rv_MsgList, "field 'RvMsgList'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.esc = Utils.findRequiredViewAsType(source, R.id.esc, "field 'esc'", ImageView.class);
        target.mtitle = Utils.findRequiredViewAsType(source, R.id.mtitle, "field 'mtitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WeixinMsgListActivity target = this.target;
        // A second unbind throws instead of silently passing, because the target reference was
        // nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.RvMsgList = null;
        target.mSwipeRefreshLayout = null;
        target.esc = null;
        target.mtitle = null;
    }
}
