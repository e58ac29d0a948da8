/*
 * Binds HotelDetailActivity's annotated fields to their views. Clicks on in, out, call and nav all
 * go to its single onClick, which tells them apart by view id. unbind reverses this by clearing
 * the fields and detaching the four listeners, and it may run only once per binding.
 */
package com.syretro.zhzg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;

public class HotelDetailActivity_ViewBinding implements Unbinder {
  private HotelDetailActivity target;

  /**
   * Kept only so unbind can remove the listeners.
   */
  private View inClickView;
  private View outClickView;
  private View callClickView;
  private View navClickView;

  @UiThread
  public HotelDetailActivity_ViewBinding(HotelDetailActivity target) {
    // Looks views up under the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelDetailActivity_ViewBinding(final HotelDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has the wrong type, so the layout must
    // contain every bound view.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    // in and out are both fields and click targets, so one lookup feeds both the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.in, "field 'in' and method 'onClick'");
    target.in = Utils.castView(view, R.id.in, "field 'in'", TextView.class);
    inClickView = view;
    // The debouncing listener drops taps that arrive before the previous one has been handled, so
    // a double tap opens only one date picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.out, "field 'out' and method 'onClick'");
    target.out = Utils.castView(view, R.id.out, "field 'out'", TextView.class);
    outClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web, "field 'mWebView'", WebView.class);
    target.ts = Utils.findRequiredViewAsType(source, R.id.ts, "field 'ts'", ImageView.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'timeLayout'", RelativeLayout.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    // call and nav are click-only; no field holds them.
    view = Utils.findRequiredView(source, R.id.call, "method 'onClick'");
    callClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav, "method 'onClick'");
    navClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelDetailActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.distance = null;
    target.name = null;
    target.address = null;
    target.in = null;
    target.out = null;
    target.count = null;
    target.mWebView = null;
    target.ts = null;
    target.timeLayout = null;
    target.divider = null;

    // Removing the listeners stops the views from calling back into the finished activity.
    inClickView.setOnClickListener(null);
    inClickView = null;
    outClickView.setOnClickListener(null);
    outClickView = null;
    callClickView.setOnClickListener(null);
    callClickView = null;
    navClickView.setOnClickListener(null);
    navClickView = null;
  }
}
