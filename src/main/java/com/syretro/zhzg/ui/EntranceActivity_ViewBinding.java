/*
 * Connects EntranceActivity's btn, yq and qd fields to the views with ids go, yqImg and qd, and
 * sends clicks on go to Go(); unbind() undoes all of this and can succeed once.
 */
package com.syretro.zhzg.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;

public class EntranceActivity_ViewBinding implements Unbinder {
  private EntranceActivity target;

  /**
   * Keeps the go view so unbind can remove its click listener after target.btn has been cleared.
   */
  private View view2131296639;

  @UiThread
  public EntranceActivity_ViewBinding(EntranceActivity target) {
    // Searches under the window's decor view; the required lookups throw if an id is missing, so
    // the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EntranceActivity_ViewBinding(final EntranceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.go, "field 'btn' and method 'Go'");
    target.btn = Utils.castView(view, R.id.go, "field 'btn'", Button.class);
    view2131296639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Go(p0);
      }
    });
    target.yq = Utils.findRequiredViewAsType(source, R.id.yqImg, "field 'yq'", ImageView.class);
    target.qd = Utils.findRequiredViewAsType(source, R.id.qd, "field 'qd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EntranceActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn = null;
    target.yq = null;
    target.qd = null;

    view2131296639.setOnClickListener(null);
    view2131296639 = null;
  }
}
