/*
 * Attaches the activity's view fields and its two click handlers to views found under a root view,
 * using ButterKnife's Unbinder contract. The constructor looks up each required view and keeps the
 * two clickable views, so unbind can later clear the fields and detach their listeners.
 */
package com.syretro.zhzg.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
  private VideoPlayerActivity target;

  /**
   * Holds the btn_pul view so unbind can remove its listener.
   */
  private View view2131296406;

  /**
   * Holds the button_back view for the same reason.
   */
  private View view2131296412;

  @UiThread
  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
    // Uses the activity window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayerActivity_ViewBinding(final VideoPlayerActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the view is missing or of the wrong type; the string names the field in that error.
    target.layout = Utils.findRequiredViewAsType(source, R.id.webview, "field 'layout'", FrameLayout.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.rec = Utils.findRequiredViewAsType(source, R.id.vp_videoList, "field 'rec'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_pul, "method 'Pull'");
    view2131296406 = view;
    // A debouncing listener forwards the click to Pull.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Pull(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_back, "method 'goBack'");
    view2131296412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayerActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.spinner = null;
    target.rec = null;
    target.refreshLayout = null;

    // Removing the listeners leaves the views with no reference back to the activity.
    view2131296406.setOnClickListener(null);
    view2131296406 = null;
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
  }
}
