/*
 * Assigns MediaWebActivity's progress bar, title text and title bar from the layout, and forwards
 * clicks on the back and exit buttons to goBack and exit. The web view itself is not bound here.
 * unbind clears these fields and listeners, and a second call throws.
 */
package com.syretro.zhzg.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;

public class MediaWebActivity_ViewBinding implements Unbinder {
  private MediaWebActivity target;

  private View backView;

  private View exitView;

  @UiThread
  public MediaWebActivity_ViewBinding(MediaWebActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MediaWebActivity_ViewBinding(final MediaWebActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the source hierarchy lacks the id or the view has a different
    // type.
    target.webProgress = Utils.findRequiredViewAsType(source, R.id.web_progress, "field 'webProgress'", ProgressBar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.web_title, "field 'title'", TextView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'bar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.button_back, "method 'goBack'");
    backView = view;
    // A debouncing listener drops a tap that arrives while an earlier click is still being
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_exit, "method 'exit'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaWebActivity target = this.target;
    // target is cleared first, so a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webProgress = null;
    target.title = null;
    target.bar = null;

    // Removing the listeners drops the views' references to the activity.
    backView.setOnClickListener(null);
    backView = null;
    exitView.setOnClickListener(null);
    exitView = null;
  }
}
