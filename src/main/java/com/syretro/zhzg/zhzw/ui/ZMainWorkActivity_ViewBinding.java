/*
 * Binds views of a ZMainWorkActivity to its fields and routes their clicks to its methods. The
 * constructor looks each view up under the given root. It assigns five fields and attaches
 * debounced listeners that forward to goBack, onClick, onTabClick or scan. Every view that gets a
 * listener is also kept in a field here, so that unbind can detach its listener and drop the
 * reference. unbind clears target first, so it may run only once; a second call throws.
 */
package com.syretro.zhzg.zhzw.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;
import com.syretro.zhzg.view.RxTextViewVerticalMore;
import com.zhouwei.mzbanner.MZBannerView;

public class ZMainWorkActivity_ViewBinding implements Unbinder {
  /**
   * target is non-null from construction until unbind, and unbind treats null as the sign that
   * bindings are already cleared.
   */
  private ZMainWorkActivity target;

  /**
   * Each viewNNN field holds one view that has a listener, kept only so unbind can remove that
   * listener later.
   */
  private View view2131296412;

  private View view2131297325;

  private View view2131297326;

  private View view2131297327;

  private View view2131297328;

  private View view2131297320;

  private View view2131297321;

  private View view2131297322;

  private View view2131297323;

  private View view2131297144;

  private View view2131297145;

  private View view2131297146;

  private View view2131297052;

  private View view2131297329;

  private View view2131297104;

  @UiThread
  public ZMainWorkActivity_ViewBinding(ZMainWorkActivity target) {
    // The decor view is the root of the activity's window, so binding through this constructor
    // only finds the views after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZMainWorkActivity_ViewBinding(final ZMainWorkActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // text only appears in that failure message.
    target.handleList = Utils.findRequiredViewAsType(source, R.id.zw_main_handles, "field 'handleList'", RecyclerView.class);
    target.rec = Utils.findRequiredViewAsType(source, R.id.zw_main_res, "field 'rec'", RecyclerView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner1, "field 'bannerView'", MZBannerView.class);
    target.hotText = Utils.findRequiredViewAsType(source, R.id.hot_text, "field 'hotText'", RxTextViewVerticalMore.class);
    target.nunText = Utils.findRequiredViewAsType(source, R.id.null_hottext, "field 'nunText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_back, "method 'goBack'");
    view2131296412 = view;
    // A debounced listener keeps a rapid repeat tap from calling the target method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
    // Eight views forward to the same onClick, so that method must tell them apart by the view it
    // receives, for example by its id.
    view = Utils.findRequiredView(source, R.id.zw_menu_btn1, "method 'onClick'");
    view2131297325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zw_menu_btn2, "method 'onClick'");
    view2131297326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zw_menu_btn3, "method 'onClick'");
    view2131297327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zw_menu_btn4, "method 'onClick'");
    view2131297328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zw_main_menu1, "method 'onClick'");
    view2131297320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zw_main_menu2, "method 'onClick'");
    view2131297321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zw_main_menu3, "method 'onClick'");
    view2131297322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zw_main_menu4, "method 'onClick'");
    view2131297323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Five views, including search and zw_news, share onTabClick, which likewise has to branch on
    // the view passed in.
    view = Utils.findRequiredView(source, R.id.tab1, "method 'onTabClick'");
    view2131297144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab2, "method 'onTabClick'");
    view2131297145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab3, "method 'onTabClick'");
    view2131297146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'onTabClick'");
    view2131297052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zw_news, "method 'onTabClick'");
    view2131297329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sm, "method 'scan'");
    view2131297104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZMainWorkActivity target = this.target;
    // This guard makes a second unbind fail loudly instead of clearing an activity twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work, so even if a later step throws, a retry still hits
    // the guard.
    this.target = null;

    // The activity's references to its views are dropped here.
    target.handleList = null;
    target.rec = null;
    target.bannerView = null;
    target.hotText = null;
    target.nunText = null;

    // Each listener holds the activity, so its listener is removed before the field is cleared; a
    // view left with its listener would keep the activity reachable.
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
    view2131297325.setOnClickListener(null);
    view2131297325 = null;
    view2131297326.setOnClickListener(null);
    view2131297326 = null;
    view2131297327.setOnClickListener(null);
    view2131297327 = null;
    view2131297328.setOnClickListener(null);
    view2131297328 = null;
    view2131297320.setOnClickListener(null);
    view2131297320 = null;
    view2131297321.setOnClickListener(null);
    view2131297321 = null;
    view2131297322.setOnClickListener(null);
    view2131297322 = null;
    view2131297323.setOnClickListener(null);
    view2131297323 = null;
    view2131297144.setOnClickListener(null);
    view2131297144 = null;
    view2131297145.setOnClickListener(null);
    view2131297145 = null;
    view2131297146.setOnClickListener(null);
    view2131297146 = null;
    view2131297052.setOnClickListener(null);
    view2131297052 = null;
    view2131297329.setOnClickListener(null);
    view2131297329 = null;
    view2131297104.setOnClickListener(null);
    view2131297104 = null;
  }
}
