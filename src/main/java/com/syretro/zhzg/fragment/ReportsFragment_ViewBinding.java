/*
 * Binds ReportsFragment's RecyclerView and SwipeRefreshLayout fields from the inflated layout and
 * clears them on unbind. A missing id fails at construction, and a second unbind throws.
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

public class ReportsFragment_ViewBinding implements Unbinder {
  private ReportsFragment target;

  @UiThread
  public ReportsFragment_ViewBinding(ReportsFragment target, View source) {
    this.target = target;

    target.rec = Utils.findRequiredViewAsType(source, R.id.report_rec, "field 'rec'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, ReportsFragment's request callback skips re-enabling the swipe layout
    // because of its null check.
    target.rec = null;
    target.mSwipeRefreshLayout = null;
  }
}
