/*
 * Copies each @BindView field of z_fbservicesActivity from a view tree by its resource id, and
 * nulls all of them again on unbind.
 */
package com.syretro.zhzg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;

public class z_fbservicesActivity_ViewBinding implements Unbinder {
  private z_fbservicesActivity target;

  @UiThread
  public z_fbservicesActivity_ViewBinding(z_fbservicesActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public z_fbservicesActivity_ViewBinding(z_fbservicesActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // string names the field in that error.
    target.servicesType = Utils.findRequiredViewAsType(source, R.id.services_type, "field 'servicesType'", TextView.class);
    target.servicesTime = Utils.findRequiredViewAsType(source, R.id.services_time, "field 'servicesTime'", TextView.class);
    target.lxAdress = Utils.findRequiredViewAsType(source, R.id.lx_adress, "field 'lxAdress'", EditText.class);
    target.dwTubiao = Utils.findRequiredViewAsType(source, R.id.dw_tubiao, "field 'dwTubiao'", ImageView.class);
    target.serviceTimebi = Utils.findRequiredViewAsType(source, R.id.service_timebi, "field 'serviceTimebi'", EditText.class);
    target.orderContent = Utils.findRequiredViewAsType(source, R.id.order_content, "field 'orderContent'", EditText.class);
    target.fragmentRec = Utils.findRequiredViewAsType(source, R.id.fragment_rec, "field 'fragmentRec'", FrameLayout.class);
    target.lxName = Utils.findRequiredViewAsType(source, R.id.lx_name, "field 'lxName'", EditText.class);
    target.lxPhone = Utils.findRequiredViewAsType(source, R.id.lx_phone, "field 'lxPhone'", EditText.class);
    target.fbsubmit = Utils.findRequiredViewAsType(source, R.id.fb_submit, "field 'fbsubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    z_fbservicesActivity target = this.target;
    // Unbinding is allowed only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are cleared, so this binder no longer
    // holds the activity.
    this.target = null;

    target.servicesType = null;
    target.servicesTime = null;
    target.lxAdress = null;
    target.dwTubiao = null;
    target.serviceTimebi = null;
    target.orderContent = null;
    target.fragmentRec = null;
    target.lxName = null;
    target.lxPhone = null;
    target.fbsubmit = null;
  }
}
