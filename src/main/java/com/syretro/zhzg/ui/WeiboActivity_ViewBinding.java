/*
 * Binds the RecyclerView with id web_rec to WeiboActivity's rec field. It also wires the back
 * button through a debounced listener to Back. unbind clears both and may run only once, after
 * which the field and the listener are null.
 */
package com.syretro.zhzg.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;

public class WeiboActivity_ViewBinding implements Unbinder {
  private WeiboActivity target;

  private View view2131296412;

  @UiThread
  public WeiboActivity_ViewBinding(WeiboActivity target) {
    // Searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiboActivity_ViewBinding(final WeiboActivity target, View source) {
    this.target = target;

    View view;
    target.rec = Utils.findRequiredViewAsType(source, R.id.web_rec, "field 'rec'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.button_back, "method 'Back'");
    view2131296412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Back(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiboActivity target = this.target;
    // A second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rec = null;

    // Removes the listener so it no longer references the activity.
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
  }
}
