/*
 * Connects PhotoViewer's viewPager field to the ViewPager with id viewpager, and clears that field
 * again on unbind. The one-argument constructor searches the target's window decor view, and the
 * two-argument constructor searches any root it is given. The lookup throws when the view is
 * missing or is not a ViewPager.
 */
package com.syretro.zhzg.view.photo.viewer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;

public class PhotoViewer_ViewBinding implements Unbinder {
  private PhotoViewer target;

  @UiThread
  public PhotoViewer_ViewBinding(PhotoViewer target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoViewer_ViewBinding(PhotoViewer target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoViewer target = this.target;
    // The first unbind clears target, so a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
