/*
 * Fills BaseNewsFragment's list and swipe layout fields from its inflated layout, and nulls them
 * again in unbind, which is allowed only once.
 */
package com.syretro.zhzg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;

public class BaseNewsFragment_ViewBinding implements Unbinder {
  private BaseNewsFragment target;

  @UiThread
  public BaseNewsFragment_ViewBinding(BaseNewsFragment target, View source) {
    this.target = target;

    // Throws at bind time if rv_list or mSwipeRefreshLayout is missing or has the wrong type, so
    // every subclass layout must provide both ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseNewsFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
