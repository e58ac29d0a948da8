/*
 * Connects each @BindView field of z_ZyhdActivity to its view. The constructors look up every id
 * under a root view, by default the window's decor view, and assign the cast result, while unbind
 * clears all of them. findRequiredViewAsType fails at bind time when an id is missing or its view
 * has another class, so the layout and the field types must match.
 */
package com.syretro.zhzg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.syretro.zhzg.R;

public class z_ZyhdActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null means the bindings have been cleared.
   */
  private z_ZyhdActivity target;

  @UiThread
  public z_ZyhdActivity_ViewBinding(z_ZyhdActivity target) {
    // The decor view is the window's root, so any id in the content layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public z_ZyhdActivity_ViewBinding(z_ZyhdActivity target, View source) {
    this.target = target;

    // The quoted field name goes into the error raised when this id is missing or its view is not
    // a TextView.
    target.zyhdNeedPeople = Utils.findRequiredViewAsType(source, R.id.zyhd_need_people, "field 'zyhdNeedPeople'", TextView.class);
    target.zyhdTimeBi = Utils.findRequiredViewAsType(source, R.id.zyhd_time_bi, "field 'zyhdTimeBi'", TextView.class);
    target.zyhdTime = Utils.findRequiredViewAsType(source, R.id.zyhd_time, "field 'zyhdTime'", TextView.class);
    target.zyhdAdress = Utils.findRequiredViewAsType(source, R.id.zyhd_adress, "field 'zyhdAdress'", TextView.class);
    target.zyhdAdressImage = Utils.findRequiredViewAsType(source, R.id.zyhd_adress_image, "field 'zyhdAdressImage'", ImageView.class);
    target.zyhdBaomingTime = Utils.findRequiredViewAsType(source, R.id.zyhd_baoming_time, "field 'zyhdBaomingTime'", TextView.class);
    target.zyhdFbtt = Utils.findRequiredViewAsType(source, R.id.zyhd_fbtt, "field 'zyhdFbtt'", TextView.class);
    target.zyhdLxr = Utils.findRequiredViewAsType(source, R.id.zyhd_lxr, "field 'zyhdLxr'", TextView.class);
    target.zyhdPhone = Utils.findRequiredViewAsType(source, R.id.zyhd_phone, "field 'zyhdPhone'", TextView.class);
    target.zyhdPhoneImage = Utils.findRequiredViewAsType(source, R.id.zyhd_phone_image, "field 'zyhdPhoneImage'", ImageView.class);
    target.zyhdSubmit = Utils.findRequiredViewAsType(source, R.id.zyhd_submit, "field 'zyhdSubmit'", Button.class);
    target.hdTitle = Utils.findRequiredViewAsType(source, R.id.hd_title, "field 'hdTitle'", TextView.class);
    target.hdContent = Utils.findRequiredViewAsType(source, R.id.hd_content, "field 'hdContent'", TextView.class);
    target.hdbmSubit = Utils.findRequiredViewAsType(source, R.id.hdbm_subit, "field 'hdbmSubit'", LinearLayout.class);
    target.hdqxSubmit = Utils.findRequiredViewAsType(source, R.id.hdqx_submit, "field 'hdqxSubmit'", Button.class);
    target.hdqxSubit = Utils.findRequiredViewAsType(source, R.id.hdqx_subit, "field 'hdqxSubit'", LinearLayout.class);
    target.hdRecycler = Utils.findRequiredViewAsType(source, R.id.hd_recycler, "field 'hdRecycler'", RecyclerView.class);
    target.hdxqMmp = Utils.findRequiredViewAsType(source, R.id.hdxq_mmp, "field 'hdxqMmp'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    z_ZyhdActivity target = this.target;
    // Reading and clearing target before the fields makes a second unbind throw instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference lets the views be collected even if the activity object is kept.
    target.zyhdNeedPeople = null;
    target.zyhdTimeBi = null;
    target.zyhdTime = null;
    target.zyhdAdress = null;
    target.zyhdAdressImage = null;
    target.zyhdBaomingTime = null;
    target.zyhdFbtt = null;
    target.zyhdLxr = null;
    target.zyhdPhone = null;
    target.zyhdPhoneImage = null;
    target.zyhdSubmit = null;
    target.hdTitle = null;
    target.hdContent = null;
    target.hdbmSubit = null;
    target.hdqxSubmit = null;
    target.hdqxSubit = null;
    target.hdRecycler = null;
    target.hdxqMmp = null;
  }
}
