/*
 * Binds the activity's view fields, ButterKnife-style. The constructor looks up each of the 17
 * views by id in the given root and assigns it to the matching field. findRequiredViewAsType
 * throws if a view is missing or has the wrong type. unbind nulls every field and clears the
 * stored target, so a second call throws.
 */
package com.syretro.zhzg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.syretro.zhzg.R;

import krt.wid.util.MTitle;

public class z_serviceDetailsActivity_ViewBinding implements Unbinder {
  private z_serviceDetailsActivity target;

  @UiThread
  public z_serviceDetailsActivity_ViewBinding(z_serviceDetailsActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public z_serviceDetailsActivity_ViewBinding(z_serviceDetailsActivity target, View source) {
    // The target is kept so that unbind can later clear the same activity's fields.
    this.target = target;

    // The quoted field description is used only in the exception message when the lookup fails.
    target.servicesType = Utils.findRequiredViewAsType(source, R.id.Details_type, "field 'servicesType'", TextView.class);
    target.servicesTime = Utils.findRequiredViewAsType(source, R.id.Details_time, "field 'servicesTime'", TextView.class);
    target.detailsTimeBi = Utils.findRequiredViewAsType(source, R.id.details_time_bi, "field 'detailsTimeBi'", TextView.class);
    target.detailsRecord = Utils.findRequiredViewAsType(source, R.id.details_record, "field 'detailsRecord'", TextView.class);
    target.orderContent = Utils.findRequiredViewAsType(source, R.id.Details_order_content, "field 'orderContent'", TextView.class);
    target.detailsName = Utils.findRequiredViewAsType(source, R.id.details_name, "field 'detailsName'", TextView.class);
    target.detailsSex = Utils.findRequiredViewAsType(source, R.id.details_sex, "field 'detailsSex'", TextView.class);
    target.detailsAge = Utils.findRequiredViewAsType(source, R.id.details_age, "field 'detailsAge'", TextView.class);
    target.detailsPhone = Utils.findRequiredViewAsType(source, R.id.details_phone, "field 'detailsPhone'", TextView.class);
    target.detailsQuyu = Utils.findRequiredViewAsType(source, R.id.details_quyu, "field 'detailsQuyu'", TextView.class);
    target.detailsAdress = Utils.findRequiredViewAsType(source, R.id.details_adress, "field 'detailsAdress'", TextView.class);
    target.mmap = Utils.findRequiredViewAsType(source, R.id.mmp, "field 'mmap'", MapView.class);
    target.detailsTubiao = Utils.findRequiredViewAsType(source, R.id.details_tubiao, "field 'detailsTubiao'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", MTitle.class);
    target.startRecord = Utils.findRequiredViewAsType(source, R.id.start_record, "field 'startRecord'", TextView.class);
    target.needCj = Utils.findRequiredViewAsType(source, R.id.need_cj, "field 'needCj'", LinearLayout.class);
    target.btNeedCj = Utils.findRequiredViewAsType(source, R.id.bt_need_cj, "field 'btNeedCj'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    z_serviceDetailsActivity target = this.target;
    // The target is null only after an earlier unbind, so a repeated call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding holds no activity reference once
    // unbinding starts.
    this.target = null;

    // Nulling each view field drops the activity's references to the views after teardown.
    target.servicesType = null;
    target.servicesTime = null;
    target.detailsTimeBi = null;
    target.detailsRecord = null;
    target.orderContent = null;
    target.detailsName = null;
    target.detailsSex = null;
    target.detailsAge = null;
    target.detailsPhone = null;
    target.detailsQuyu = null;
    target.detailsAdress = null;
    target.mmap = null;
    target.detailsTubiao = null;
    target.title = null;
    target.startRecord = null;
    target.needCj = null;
    target.btNeedCj = null;
  }
}
