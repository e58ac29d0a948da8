/*
 * Looks up the seven views of the third-step layout, three certificate images, three text fields
 * and the submit button, assigns them to the activity's fields, and clears them on unbind.
 */
package com.syretro.zhzg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;

public class z_VolunTeerActivity03_ViewBinding implements Unbinder {
  private z_VolunTeerActivity03 target;

  @UiThread
  public z_VolunTeerActivity03_ViewBinding(z_VolunTeerActivity03 target) {
    // The one-argument form searches the window decor view, so the activity's layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public z_VolunTeerActivity03_ViewBinding(z_VolunTeerActivity03 target, View source) {
    this.target = target;

    // Each required lookup throws with the field name in its message when the id is missing or the
    // view is not of the stated type, so a renamed view in the layout fails here at bind time.
    target.zsImage1 = Utils.findRequiredViewAsType(source, R.id.zs_image1, "field 'zsImage1'", ImageView.class);
    target.zsImage2 = Utils.findRequiredViewAsType(source, R.id.zs_image2, "field 'zsImage2'", ImageView.class);
    target.zsImage3 = Utils.findRequiredViewAsType(source, R.id.zs_image3, "field 'zsImage3'", ImageView.class);
    target.volunteerZs1 = Utils.findRequiredViewAsType(source, R.id.volunteer_zs1, "field 'volunteerZs1'", EditText.class);
    target.volunteerZs2 = Utils.findRequiredViewAsType(source, R.id.volunteer_zs2, "field 'volunteerZs2'", EditText.class);
    target.volunteerZs3 = Utils.findRequiredViewAsType(source, R.id.volunteer_zs3, "field 'volunteerZs3'", EditText.class);
    target.volunteer03Submit = Utils.findRequiredViewAsType(source, R.id.volunteer03_submit, "field 'volunteer03Submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    z_VolunTeerActivity03 target = this.target;
    // A second unbind throws here, because target is set to null below before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views once unbinding runs.
    target.zsImage1 = null;
    target.zsImage2 = null;
    target.zsImage3 = null;
    target.volunteerZs1 = null;
    target.volunteerZs2 = null;
    target.volunteerZs3 = null;
    target.volunteer03Submit = null;
  }
}
