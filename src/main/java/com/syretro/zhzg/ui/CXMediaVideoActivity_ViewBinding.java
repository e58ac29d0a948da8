/*
 * Binds CXMediaVideoActivity's video player field and routes clicks on the back button to goBack;
 * unbind clears both and throws if it is called a second time. Both lookups are required, so a
 * missing id or a view of the wrong class throws.
 */
package com.syretro.zhzg.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public class CXMediaVideoActivity_ViewBinding implements Unbinder {
  private CXMediaVideoActivity target;

  /**
   * Keeps the back button so unbind can remove its click listener.
   */
  private View view2131296412;

  @UiThread
  public CXMediaVideoActivity_ViewBinding(CXMediaVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CXMediaVideoActivity_ViewBinding(final CXMediaVideoActivity target, View source) {
    this.target = target;

    View view;
    target.video = Utils.findRequiredViewAsType(source, R.id.mVideo, "field 'video'", NiceVideoPlayer.class);
    view = Utils.findRequiredView(source, R.id.button_back, "method 'goBack'");
    view2131296412 = view;
    // The debouncing listener drops rapid repeated clicks on the back button.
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
    CXMediaVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field so a repeated unbind is detected by the check above.
    this.target = null;

    target.video = null;

    // Removing the listener stops the button from calling goBack on an unbound activity.
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
  }
}
