/*
 * Connects Bank_HomeFragment's view fields to a layout and disconnects them again. The constructor
 * finds each view under the source by id, casts it to the field's declared type and assigns it;
 * ButterKnife's required lookup fails when an id is absent. unbind sets every one of those fields
 * to null and clears its own target, so the fragment sees no stale views after onDestroyView.
 */
package com.syretro.zhzg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;

import krt.wid.util.MTitle;

public class Bank_HomeFragment_ViewBinding implements Unbinder {
  private Bank_HomeFragment target;

  @UiThread
  public Bank_HomeFragment_ViewBinding(Bank_HomeFragment target, View source) {
    this.target = target;

    target.grid = Utils.findRequiredViewAsType(source, R.id.grid, "field 'grid'", RecyclerView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", RecyclerView.class);
    target.scoreSum = Utils.findRequiredViewAsType(source, R.id.scoreSum, "field 'scoreSum'", TextView.class);
    target.scoreGoods = Utils.findRequiredViewAsType(source, R.id.scoreGoods, "field 'scoreGoods'", TextView.class);
    target.scoreServer = Utils.findRequiredViewAsType(source, R.id.scoreServer, "field 'scoreServer'", TextView.class);
    target.serverTime = Utils.findRequiredViewAsType(source, R.id.serverTime, "field 'serverTime'", TextView.class);
    target.cwZyz = Utils.findRequiredViewAsType(source, R.id.cw_zyz, "field 'cwZyz'", LinearLayout.class);
    target.cwLaoren = Utils.findRequiredViewAsType(source, R.id.cw_laoren, "field 'cwLaoren'", LinearLayout.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.specialHeart = Utils.findRequiredViewAsType(source, R.id.special_heart, "field 'specialHeart'", FrameLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", MTitle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Bank_HomeFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grid = null;
    target.linear = null;
    target.scoreSum = null;
    target.scoreGoods = null;
    target.scoreServer = null;
    target.serverTime = null;
    target.cwZyz = null;
    target.cwLaoren = null;
    target.type = null;
    target.specialHeart = null;
    target.mTitle = null;
  }
}
