/*
 * Connects Sign_inFragment to its layout. The constructor looks up the grid, the sign-in button
 * and the home layout by id and stores them in the fragment's fields, and unbind() nulls those
 * fields and drops the fragment reference, so a second unbind() throws IllegalStateException.
 */
package com.syretro.zhzg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;

public class Sign_inFragment_ViewBinding implements Unbinder {
  private Sign_inFragment target;

  @UiThread
  public Sign_inFragment_ViewBinding(Sign_inFragment target, View source) {
    this.target = target;

    target.signInRecyclerview = Utils.findRequiredViewAsType(source, R.id.sign_in_recyclerview, "field 'signInRecyclerview'", RecyclerView.class);
    target.singInBut = Utils.findRequiredViewAsType(source, R.id.sing_in_but, "field 'singInBut'", Button.class);
    target.home = Utils.findRequiredViewAsType(source, R.id.home, "field 'home'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Sign_inFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signInRecyclerview = null;
    target.singInBut = null;
    target.home = null;
  }
}
