/*
 * Binds the five annotated view fields of NewsSearchActivity to views looked up under a root view,
 * and unbind clears them again. The one-argument constructor uses the activity window's decor view
 * as that root.
 */
package com.syretro.zhzg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;

public class NewsSearchActivity_ViewBinding implements Unbinder {
    private NewsSearchActivity target;

    @UiThread
    public NewsSearchActivity_ViewBinding(NewsSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsSearchActivity_ViewBinding(NewsSearchActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view is of another type, so
        // a layout without any one of these ids fails at bind time.
        target.Search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'Search'", SearchView.class);
        target.esc = Utils.findRequiredViewAsType(source, R.id.esc, "field 'esc'", TextView.class);
        target.SearchRecyclerview = Utils.findRequiredViewAsType(source, R.id.Search_recyclerview, "field 'SearchRecyclerview'", RecyclerView.class);
        target.imgIsnull = Utils.findRequiredViewAsType(source, R.id.img_isnull, "field 'imgIsnull'", LinearLayout.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsSearchActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's editText field is not touched here, because initView looks it up by hand.
        target.Search = null;
        target.esc = null;
        target.SearchRecyclerview = null;
        target.imgIsnull = null;
        target.mSwipeRefreshLayout = null;
    }
}
