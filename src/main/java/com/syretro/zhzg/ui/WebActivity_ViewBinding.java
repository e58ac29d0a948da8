/*
 * Connects WebActivity's layout views to its fields and click handlers. The constructor looks up
 * each required view by id, checks its type and assigns the field. It then attaches debounced
 * click listeners that call exit and goBack. The two clicked views are kept so unbind can detach
 * their listeners. unbind nulls every field and listener and may run only once.
 */
package com.syretro.zhzg.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;
import com.syretro.zhzg.web.X5WebView;

public class WebActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here means unbinding already happened.
   */
  private WebActivity target;

  private View view2131296414;

  private View view2131296412;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // Searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", X5WebView.class);
    target.webProgress = Utils.findRequiredViewAsType(source, R.id.web_progress, "field 'webProgress'", ProgressBar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.web_title, "field 'title'", TextView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'bar'", RelativeLayout.class);
    target.space = Utils.findRequiredView(source, R.id.space_bar, "field 'space'");
    // button_exit is both a field and a click target, so its lookup message names both.
    view = Utils.findRequiredView(source, R.id.button_exit, "field 'button_exit' and method 'exit'");
    target.button_exit = Utils.castView(view, R.id.button_exit, "field 'button_exit'", ImageButton.class);
    view2131296414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit(p0);
      }
    });
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    // The back button is only a click target, so no field is assigned.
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
    WebActivity target = this.target;
    // A second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.webProgress = null;
    target.title = null;
    target.bar = null;
    target.space = null;
    target.button_exit = null;
    target.share = null;

    // Detaches the listeners so they no longer reference the activity.
    view2131296414.setOnClickListener(null);
    view2131296414 = null;
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
  }
}
