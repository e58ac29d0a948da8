/*
 * Binds and unbinds the map view for z_PublicLocationActivity. The constructor finds R.id.xq_map
 * in the given view, or in the window's decor view, and assigns it to xqMap. unbind clears the
 * field, and a second unbind throws IllegalStateException because target was nulled the first
 * time.
 */
package com.syretro.zhzg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.syretro.zhzg.R;

public class z_PublicLocationActivity_ViewBinding implements Unbinder {
  private z_PublicLocationActivity target;

  @UiThread
  public z_PublicLocationActivity_ViewBinding(z_PublicLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public z_PublicLocationActivity_ViewBinding(z_PublicLocationActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or of the wrong type, and names "field 'xqMap'" in the
    // message.
    target.xqMap = Utils.findRequiredViewAsType(source, R.id.xq_map, "field 'xqMap'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    z_PublicLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xqMap = null;
  }
}
