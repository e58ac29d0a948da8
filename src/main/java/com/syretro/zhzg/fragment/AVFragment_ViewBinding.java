/*
 * Binds AVFragment's list and banner fields and attaches click listeners to six views, each of
 * which calls one of the fragment's handler methods. Each clicked view is kept in a field so that
 * unbind can detach its listener. unbind then clears the fragment's fields and its own fields.
 * After unbind has run, target is null, and a second call throws IllegalStateException.
 */
package com.syretro.zhzg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;
import com.youth.banner.Banner;

public class AVFragment_ViewBinding implements Unbinder {
  private AVFragment target;

  private View view2131296358;

  private View view2131296354;

  private View view2131296359;

  private View view2131296360;

  private View view2131296361;

  private View view2131296362;

  @UiThread
  public AVFragment_ViewBinding(final AVFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is absent from source or is not of the given type;
    // the quoted text names the field in that error.
    target.rec = Utils.findRequiredViewAsType(source, R.id.alive_rec, "field 'rec'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.av_toFM, "method 'toFMActivity'");
    view2131296358 = view;
    // The debouncing listener lets only the first of several rapid clicks through to toFMActivity;
    // the other five listeners work the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFMActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.av_PlayTV, "method 'toPlayTv'");
    view2131296354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPlayTv(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.av_toRead, "method 'toRead'");
    view2131296359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRead(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.av_toWebVideo, "method 'toWebVideo'");
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toWebVideo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.av_toWeibo, "method 'toWeibo'");
    view2131296361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toWeibo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.av_toWeixin, "method 'toWeixin'");
    view2131296362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toWeixin(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AVFragment target = this.target;
    // The null check makes unbind single-use, and target is cleared before any other field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rec = null;
    target.banner = null;

    // Each listener is removed before its field is cleared, so the stored views stop calling into
    // the fragment.
    view2131296358.setOnClickListener(null);
    view2131296358 = null;
    view2131296354.setOnClickListener(null);
    view2131296354 = null;
    view2131296359.setOnClickListener(null);
    view2131296359 = null;
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131296361.setOnClickListener(null);
    view2131296361 = null;
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
  }
}
