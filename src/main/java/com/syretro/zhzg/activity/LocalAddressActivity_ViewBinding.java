/*
 * Binds the local address screen's recycler and Baidu map view onto the activity's fields by id,
 * and nulls both on unbind.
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

public class LocalAddressActivity_ViewBinding implements Unbinder {
    private LocalAddressActivity target;

    @UiThread
    public LocalAddressActivity_ViewBinding(LocalAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocalAddressActivity_ViewBinding(LocalAddressActivity target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        // The field mMapview is filled from the mapview id; a missing view or one of another type
        // throws an exception naming the field.
        target.mMapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapview'", MapView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LocalAddressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind throw instead of touching the activity
        // again.
        this.target = null;

        target.recycler = null;
        target.mMapview = null;
    }
}
