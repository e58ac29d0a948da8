/*
 * Binds h_Sign_inActivity's title bar and fragment frame through ButterKnife, searching the decor
 * view when only the activity is given. Each lookup must find a view of the expected type. unbind
 * clears the stored activity before the two fields, so a repeated call throws
 * IllegalStateException.
 */
package com.syretro.zhzg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;

import krt.wid.util.MTitle;

public class h_Sign_inActivity_ViewBinding implements Unbinder {
  private h_Sign_inActivity target;

  @UiThread
  public h_Sign_inActivity_ViewBinding(h_Sign_inActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public h_Sign_inActivity_ViewBinding(h_Sign_inActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", MTitle.class);
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    h_Sign_inActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.framelayout = null;
  }
}
