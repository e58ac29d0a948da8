/*
 * Wires the volunteer form of z_VolunTeerActivity01 by id: the submit Button, three EditTexts and
 * nine TextViews. Every lookup is required, so the form's layout must contain each id. unbind
 * nulls every field and refuses a second call.
 */
package com.syretro.zhzg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;

public class z_VolunTeerActivity01_ViewBinding implements Unbinder {
  private z_VolunTeerActivity01 target;

  @UiThread
  public z_VolunTeerActivity01_ViewBinding(z_VolunTeerActivity01 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public z_VolunTeerActivity01_ViewBinding(z_VolunTeerActivity01 target, View source) {
    this.target = target;

    target.volunteer01Submit = Utils.findRequiredViewAsType(source, R.id.volunteer01_submit, "field 'volunteer01Submit'", Button.class);
    // The field names and ids are crossed here: volunteerName receives the view with id
    // volunteer_phone, and volunteerPhone receives the one with id volunteer_name, so code reading
    // a field gets the view of the other id.
    target.volunteerName = Utils.findRequiredViewAsType(source, R.id.volunteer_phone, "field 'volunteerName'", EditText.class);
    target.volunteerPhone = Utils.findRequiredViewAsType(source, R.id.volunteer_name, "field 'volunteerPhone'", EditText.class);
    // These nine fields are typed as TextView. The lookup casts to the requested class, so the
    // layout may hold an EditText or another TextView subclass under these ids.
    target.volunteerType = Utils.findRequiredViewAsType(source, R.id.volunteer_type, "field 'volunteerType'", TextView.class);
    target.volunteerZuzhi = Utils.findRequiredViewAsType(source, R.id.volunteer_zuzhi, "field 'volunteerZuzhi'", TextView.class);
    target.volunteerSex = Utils.findRequiredViewAsType(source, R.id.volunteer_sex, "field 'volunteerSex'", TextView.class);
    target.volunteerMinzu = Utils.findRequiredViewAsType(source, R.id.volunteer_minzu, "field 'volunteerMinzu'", TextView.class);
    target.volunteerZzmm = Utils.findRequiredViewAsType(source, R.id.volunteer_zzmm, "field 'volunteerZzmm'", TextView.class);
    target.volunteerZgxl = Utils.findRequiredViewAsType(source, R.id.volunteer_zgxl, "field 'volunteerZgxl'", TextView.class);
    target.volunteerCyzt = Utils.findRequiredViewAsType(source, R.id.volunteer_cyzt, "field 'volunteerCyzt'", TextView.class);
    target.volunteerEmail = Utils.findRequiredViewAsType(source, R.id.volunteer_email, "field 'volunteerEmail'", TextView.class);
    target.volunteerJzqy = Utils.findRequiredViewAsType(source, R.id.volunteer_jzqy, "field 'volunteerJzqy'", TextView.class);
    // volunteerXinxi is bound to the id volunteer_xinxi_adress and must be an EditText there.
    target.volunteerXinxi = Utils.findRequiredViewAsType(source, R.id.volunteer_xinxi_adress, "field 'volunteerXinxi'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    z_VolunTeerActivity01 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The null check above relies on target being cleared here, so a second unbind throws.
    this.target = null;

    target.volunteer01Submit = null;
    target.volunteerName = null;
    target.volunteerPhone = null;
    target.volunteerType = null;
    target.volunteerZuzhi = null;
    target.volunteerSex = null;
    target.volunteerMinzu = null;
    target.volunteerZzmm = null;
    target.volunteerZgxl = null;
    target.volunteerCyzt = null;
    target.volunteerEmail = null;
    target.volunteerJzqy = null;
    target.volunteerXinxi = null;
  }
}
