/*
 * Wires a ZwMainFragment to its layout. The constructor looks up five required views by id and
 * stores them in the fragment's fields. It then attaches a debounced click listener to nine more
 * views: the back button goes to goBack, and the eight menu views go to the shared onClick
 * handler. Each of those nine clicked views is also kept in a field of its own, so that unbind can
 * later detach its listener. The constructor runs once on the UI thread after the layout exists,
 * and unbind may be called only once. Unbind clears the fragment's fields, the listeners and the
 * stored views.
 */
package com.syretro.zhzg.zhzw.fragment;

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

public class ZwMainFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bindings. Unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private ZwMainFragment target;

  /**
   * Kept only so that unbind can remove the back button's listener. The other view fields below do
   * the same job for the eight menu views.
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

  @UiThread
  public ZwMainFragment_ViewBinding(final ZwMainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is missing from source or
    // the view is not of the given class. The layout and the fragment's fields must therefore stay
    // in step.
    target.handleList = Utils.findRequiredViewAsType(source, R.id.zw_main_handles, "field 'handleList'", RecyclerView.class);
    target.rec = Utils.findRequiredViewAsType(source, R.id.zw_main_res, "field 'rec'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MZBannerView.class);
    target.hotText = Utils.findRequiredViewAsType(source, R.id.hot_text, "field 'hotText'", RxTextViewVerticalMore.class);
    target.nunText = Utils.findRequiredViewAsType(source, R.id.null_hottext, "field 'nunText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_back, "method 'goBack'");
    view2131296412 = view;
    // DebouncingOnClickListener suppresses a rapid repeat click, so a quick double tap reaches
    // goBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
    // All eight menu views forward to the same target.onClick, so the fragment has to tell them
    // apart by the clicked view's id.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    ZwMainFragment target = this.target;
    // A second call throws here instead of passing silently, because the first call already nulled
    // target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so from this point the binding counts as released and no longer
    // holds the fragment.
    this.target = null;

    target.handleList = null;
    target.rec = null;
    target.banner = null;
    target.hotText = null;
    target.nunText = null;

    // Removing each listener drops the anonymous class's reference to the fragment. Nulling the
    // field then drops the view itself.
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
  }
}
