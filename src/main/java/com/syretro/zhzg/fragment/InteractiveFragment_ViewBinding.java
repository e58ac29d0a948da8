/*
 * Connects an InteractiveFragment to its layout: the constructor finds the tab indicator and view
 * pager by id, stores them in the fragment's fields, and gives the drag view a debounced click
 * listener that forwards to the fragment's OnClick. unbind undoes this by clearing the fields and
 * the listener; it must follow the constructor and may run only once.
 */
package com.syretro.zhzg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;
import com.syretro.zhzg.view.SViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class InteractiveFragment_ViewBinding implements Unbinder {
  private InteractiveFragment target;

  private View dragView;

  @UiThread
  public InteractiveFragment_ViewBinding(InteractiveFragment target, View source) {
    this.target = target;

    View view;
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator_tab, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.interact_viewpager, "field 'viewPager'", SViewPager.class);
    view = Utils.findRequiredView(source, R.id.interact_drag, "method 'OnClick'");
    dragView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractiveFragment target = this.target;
    // A second unbind finds target already null and throws here, so each binding is cleared at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.viewPager = null;

    dragView.setOnClickListener(null);
    dragView = null;
  }
}
