/*
 * Binds a WeixinActivity's RecyclerView to its rec field and routes back-button clicks to its Back
 * method; unbind undoes both and can run only once.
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

public class WeixinActivity_ViewBinding implements Unbinder {
  private WeixinActivity target;

  private View buttonBack;

  @UiThread
  public WeixinActivity_ViewBinding(WeixinActivity target) {
    // Searches from the window's decor view, so the whole activity layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeixinActivity_ViewBinding(final WeixinActivity target, View source) {
    this.target = target;

    target.rec = Utils.findRequiredViewAsType(source, R.id.web_rec, "field 'rec'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_back, "method 'Back'");
    // Kept so unbind can detach the listener.
    buttonBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Back(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeixinActivity target = this.target;
    // A repeated unbind fails here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rec = null;

    // Drops the listener, which holds a reference to the activity.
    buttonBack.setOnClickListener(null);
    buttonBack = null;
  }
}
