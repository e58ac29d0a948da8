/*
 * Connects AiPaiZGFragment's two view fields to views in the inflated layout, and clears them
 * again on unbind.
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

public class AiPaiZGFragment_ViewBinding implements Unbinder {
  private AiPaiZGFragment target;

  @UiThread
  public AiPaiZGFragment_ViewBinding(AiPaiZGFragment target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view has another type.
    target.rec = Utils.findRequiredViewAsType(source, R.id.aipai_rec, "field 'rec'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AiPaiZGFragment target = this.target;
    // Clearing target first makes a second unbind throw; nulling the fields lets the fragment's
    // callbacks see the views are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rec = null;
    target.mSwipeRefreshLayout = null;
  }
}
