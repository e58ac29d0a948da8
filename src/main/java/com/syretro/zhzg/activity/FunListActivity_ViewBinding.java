/*
 * Butter Knife binding for the list activity: it looks up the title view under the given root and
 * assigns it to the activity's field. unbind clears the field, and a second call throws because
 * the target is already null.
 */
package com.syretro.zhzg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;

import krt.wid.util.MTitle;

public class FunListActivity_ViewBinding implements Unbinder {
  private FunListActivity target;

  @UiThread
  public FunListActivity_ViewBinding(FunListActivity target) {
    // With no root view given, the lookup starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FunListActivity_ViewBinding(FunListActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", MTitle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FunListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
