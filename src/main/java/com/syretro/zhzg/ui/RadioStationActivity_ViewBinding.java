/*
 * Connects a RadioStationActivity to its layout. It fills the mViewPager and honor fields and
 * routes the back button to goBack through a ButterKnife debouncing listener. The button is kept
 * so unbind can remove its listener. unbind nulls every reference and throws if it is called a
 * second time.
 */
package com.syretro.zhzg.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;

public class RadioStationActivity_ViewBinding implements Unbinder {
  private RadioStationActivity target;

  private View view2131296412;

  @UiThread
  public RadioStationActivity_ViewBinding(RadioStationActivity target) {
    // Searches the window's decor view, so the layout must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RadioStationActivity_ViewBinding(final RadioStationActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.r_viewpager, "field 'mViewPager'", ViewPager.class);
    target.honor = Utils.findRequiredViewAsType(source, R.id.honor, "field 'honor'", LinearLayout.class);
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
    RadioStationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.honor = null;

    view2131296412.setOnClickListener(null);
    view2131296412 = null;
  }
}
