/*
 * Connects ServiceFragment to its layout. It binds the menu RecyclerView and attaches debounced
 * click listeners to the bus-query and parking buttons, both of which call OnButtonClick. The two
 * button views are kept in fields so unbind can detach their listeners. unbind clears the fragment
 * field and these references, and throws if called twice.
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

public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  /**
   * Kept only so unbind can remove this button's listener.
   */
  private View view2131297078;

  private View view2131297077;

  @UiThread
  public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
    this.target = target;

    View view;
    target.rec = Utils.findRequiredViewAsType(source, R.id.menu_layout, "field 'rec'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.serv_btn_queryBus, "method 'OnButtonClick'");
    view2131297078 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnButtonClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.serv_btn_park, "method 'OnButtonClick'");
    view2131297077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnButtonClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field lets ServiceFragment drop its reference to the discarded list.
    target.rec = null;

    // Removing the listeners stops the old buttons from keeping the fragment reachable through the
    // anonymous listener classes.
    view2131297078.setOnClickListener(null);
    view2131297078 = null;
    view2131297077.setOnClickListener(null);
    view2131297077 = null;
  }
}
