/*
 * Finds the four views z_SingFinishActivity uses by id and assigns them to its fields, then nulls
 * them on unbind so the activity keeps no stale view references.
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

public class z_SingFinishActivity_ViewBinding implements Unbinder {
  private z_SingFinishActivity target;

  @UiThread
  public z_SingFinishActivity_ViewBinding(z_SingFinishActivity target) {
    // With no view given, the lookup root is the activity's decor view, so the ids are searched
    // across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public z_SingFinishActivity_ViewBinding(z_SingFinishActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not a TextView or MTitle as
    // requested, so a layout change that drops one fails at bind time.
    target.singKnowReturn = Utils.findRequiredViewAsType(source, R.id.sing_know_return, "field 'singKnowReturn'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", MTitle.class);
    target.successSing = Utils.findRequiredViewAsType(source, R.id.success_sing, "field 'successSing'", TextView.class);
    target.singCount = Utils.findRequiredViewAsType(source, R.id.sing_count, "field 'singCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    z_SingFinishActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.singKnowReturn = null;
    target.title = null;
    target.successSing = null;
    target.singCount = null;
  }
}
