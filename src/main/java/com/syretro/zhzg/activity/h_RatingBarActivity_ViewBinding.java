/*
 * Binds h_RatingBarActivity's three rating bars, submit button and remark field through
 * ButterKnife, and clears them on unbind. Lookups start from the given root, which is the decor
 * view when only the activity is passed. Each lookup must find a view of the expected type. unbind
 * nulls the stored activity before the fields, so calling it twice throws IllegalStateException.
 */
package com.syretro.zhzg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;
import com.syretro.zhzg.view.RatingBar;

public class h_RatingBarActivity_ViewBinding implements Unbinder {
  private h_RatingBarActivity target;

  @UiThread
  public h_RatingBarActivity_ViewBinding(h_RatingBarActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public h_RatingBarActivity_ViewBinding(h_RatingBarActivity target, View source) {
    this.target = target;

    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.retingbar, "field 'mRatingBar'", RatingBar.class);
    target.retingbarJslx = Utils.findRequiredViewAsType(source, R.id.retingbar_jslx, "field 'retingbarJslx'", RatingBar.class);
    target.retingbarFwtd = Utils.findRequiredViewAsType(source, R.id.retingbar_fwtd, "field 'retingbarFwtd'", RatingBar.class);
    // The id contains a full-width underscore that matches the annotation on the activity's bt
    // field; an ASCII underscore would name a different resource.
    target.bt = Utils.findRequiredViewAsType(source, R.id.bt＿RatingBar, "field 'bt'", Button.class);
    target.nr = Utils.findRequiredViewAsType(source, R.id.nr, "field 'nr'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    h_RatingBarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRatingBar = null;
    target.retingbarJslx = null;
    target.retingbarFwtd = null;
    target.bt = null;
    target.nr = null;
  }
}
