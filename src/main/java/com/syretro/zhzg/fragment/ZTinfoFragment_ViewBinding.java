/*
 * Looks up the list and refresh views in the fragment's layout and stores them in the fragment's
 * fields; unbind clears them again.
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

public class ZTinfoFragment_ViewBinding implements Unbinder {
  private ZTinfoFragment target;

  @UiThread
  public ZTinfoFragment_ViewBinding(ZTinfoFragment target, View source) {
    this.target = target;

    target.rvZtInfo = Utils.findRequiredViewAsType(source, R.id.zt_info, "field 'rvZtInfo'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZTinfoFragment target = this.target;
    // Because the target is cleared just below, a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvZtInfo = null;
    target.mSwipeRefreshLayout = null;
  }
}
