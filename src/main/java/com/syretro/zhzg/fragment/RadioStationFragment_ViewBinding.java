/*
 * Binds the views of a RadioStationFragment layout to its fields, makes a tap on the frame view
 * call Play, and undoes all of this on unbind. The constructor looks up each view by id through
 * ButterKnife's required lookups, which throw if a view is missing or has the wrong type. Unbind
 * works once only: it clears the target and throws if called again.
 */
package com.syretro.zhzg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;
import com.syretro.zhzg.view.CircleImageView;

public class RadioStationFragment_ViewBinding implements Unbinder {
  private RadioStationFragment target;

  /**
   * Kept so unbind can remove the click listener from the frame view, because nulling the
   * fragment's fields does not reach that listener.
   */
  private View view7f09016b;

  @UiThread
  public RadioStationFragment_ViewBinding(final RadioStationFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fm_rahmen, "field 'rahmen' and method 'Play'");
    target.rahmen = Utils.castView(view, R.id.fm_rahmen, "field 'rahmen'", RelativeLayout.class);
    view7f09016b = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // dispatched, so a burst of taps calls Play once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Play(clicked);
      }
    });
    target.cover = Utils.findRequiredViewAsType(source, R.id.fm_cover, "field 'cover'", CircleImageView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.fm_start, "field 'button'", CircleImageView.class);
    target.tvtitle = Utils.findRequiredViewAsType(source, R.id.fm_title, "field 'tvtitle'", TextView.class);
    target.tvtext = Utils.findRequiredViewAsType(source, R.id.fm_text, "field 'tvtext'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.fm_bg, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioStationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rahmen = null;
    target.cover = null;
    target.button = null;
    target.tvtitle = null;
    target.tvtext = null;
    target.img = null;

    // Removing the listener drops the anonymous class, which still holds the fragment it captured.
    view7f09016b.setOnClickListener(null);
    view7f09016b = null;
  }
}
