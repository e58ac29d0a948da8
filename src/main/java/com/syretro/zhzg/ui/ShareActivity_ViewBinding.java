/*
 * Fills ShareActivity's three view fields from the layout and sends clicks on the back button to
 * its Back method; unbind reverses this. The one-argument constructor searches the whole window.
 * The view with the listener is kept so unbind can detach it.
 */
package com.syretro.zhzg.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  private View view2131296412;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    target.cache = Utils.findRequiredViewAsType(source, R.id.cache, "field 'cache'", TextView.class);
    target.cache2 = Utils.findRequiredViewAsType(source, R.id.cache2, "field 'cache2'", TextView.class);
    target.btFx = Utils.findRequiredViewAsType(source, R.id.bt_fx, "field 'btFx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.button_back, "method 'Back'");
    view2131296412 = view;
    // The debouncing listener drops a click that follows another too closely, so a fast double tap
    // finishes the activity once.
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
    ShareActivity target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cache = null;
    target.cache2 = null;
    target.btFx = null;

    // Clearing the listener drops the view's reference back to the activity.
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
  }
}
