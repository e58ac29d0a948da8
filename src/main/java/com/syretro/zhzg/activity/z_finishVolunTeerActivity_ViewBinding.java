/*
 * Butter Knife binder for z_finishVolunTeerActivity: it sets the single knowReturn field from the
 * view tree and clears it again on unbind.
 */
package com.syretro.zhzg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;

public class z_finishVolunTeerActivity_ViewBinding implements Unbinder {
  private z_finishVolunTeerActivity target;

  @UiThread
  public z_finishVolunTeerActivity_ViewBinding(z_finishVolunTeerActivity target) {
    // The activity's decor view serves as the root, so the id is looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public z_finishVolunTeerActivity_ViewBinding(z_finishVolunTeerActivity target, View source) {
    this.target = target;

    // Throws if know_return is missing or is not a TextView.
    target.knowReturn = Utils.findRequiredViewAsType(source, R.id.know_return, "field 'knowReturn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    z_finishVolunTeerActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.knowReturn = null;
  }
}
