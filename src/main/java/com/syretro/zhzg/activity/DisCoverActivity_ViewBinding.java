/*
 * Binds the discover screen's recycler and content container onto the activity's fields by id, and
 * nulls both on unbind.
 */
package com.syretro.zhzg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;

public class DisCoverActivity_ViewBinding implements Unbinder {
  private DisCoverActivity target;

  @UiThread
  public DisCoverActivity_ViewBinding(DisCoverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DisCoverActivity_ViewBinding(DisCoverActivity target, View source) {
    this.target = target;

    // Both ids must exist in the layout with these types, or binding throws an exception naming
    // the field.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisCoverActivity target = this.target;
    // Unbinding twice throws, since the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are null afterwards, so nothing may use them once the views are released.
    target.recycler = null;
    target.content = null;
  }
}
