/*
 * Finds the three views z_ShakeFinishActivity needs by id, assigns them to its fields, and clears
 * them again on unbind.
 */
package com.syretro.zhzg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;

import krt.wid.util.MTitle;

public class z_ShakeFinishActivity_ViewBinding implements Unbinder {
  private z_ShakeFinishActivity target;

  @UiThread
  public z_ShakeFinishActivity_ViewBinding(z_ShakeFinishActivity target) {
    // The one-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public z_ShakeFinishActivity_ViewBinding(z_ShakeFinishActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view cannot be cast to the given
    // class, and the message names the field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", MTitle.class);
    target.shakeMoney = Utils.findRequiredViewAsType(source, R.id.shake_money, "field 'shakeMoney'", TextView.class);
    target.paySure = Utils.findRequiredViewAsType(source, R.id.pay_sure, "field 'paySure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    z_ShakeFinishActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.shakeMoney = null;
    target.paySure = null;
  }
}
