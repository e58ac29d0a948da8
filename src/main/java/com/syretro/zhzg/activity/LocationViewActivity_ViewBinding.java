/*
 * Binds the map view and the place list of LocationViewActivity from its layout and clears them
 * again on unbind. The one-argument constructor searches the activity's decor view, and
 * findRequiredViewAsType fails when an id is missing or has the wrong type. unbind may run once; a
 * second call throws IllegalStateException.
 */
package com.syretro.zhzg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.syretro.zhzg.R;

public class LocationViewActivity_ViewBinding implements Unbinder {
  private LocationViewActivity target;

  @UiThread
  public LocationViewActivity_ViewBinding(LocationViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationViewActivity_ViewBinding(LocationViewActivity target, View source) {
    this.target = target;

    target.mMapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapview'", MapView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_map, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapview = null;
    target.mRecycler = null;
  }
}
