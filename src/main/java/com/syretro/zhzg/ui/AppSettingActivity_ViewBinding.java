/*
 * Connects AppSettingActivity's annotated fields and handlers to the views in its layout. The
 * constructor finds each id under the source view (by default the window's decor view), casts it
 * where a field needs it and attaches a listener that calls the matching activity method. The
 * switch forwards every checked change to onSwitch, and each button or row forwards clicks through
 * a debouncing listener. unbind nulls the bound fields, removes all six listeners and throws if
 * called a second time.
 */
package com.syretro.zhzg.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;

public class AppSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private AppSettingActivity target;

  /**
   * Each view that has a listener is kept so unbind can remove it, including the rows that have no
   * field on the activity.
   */
  private View viewSwitch;

  private View viewUnLogin;

  private View viewClearCache;

  private View viewBack;

  private View viewPolicy;

  private View viewProtocol;

  @UiThread
  public AppSettingActivity_ViewBinding(AppSettingActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppSettingActivity_ViewBinding(final AppSettingActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the error raised when the id is missing or has the wrong
    // view type.
    target.cache = Utils.findRequiredViewAsType(source, R.id.setting_cache, "field 'cache'", TextView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'version'", TextView.class);
    target.llVersion = Utils.findRequiredViewAsType(source, R.id.ll_version, "field 'llVersion'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.app_switch, "field 'aSwitch' and method 'onSwitch'");
    target.aSwitch = Utils.castView(view, R.id.app_switch, "field 'aSwitch'", Switch.class);
    viewSwitch = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onSwitch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.unLogin, "field 'unLogin' and method 'unLogin'");
    target.unLogin = Utils.castView(view, R.id.unLogin, "field 'unLogin'", Button.class);
    viewUnLogin = view;
    // Click targets use a debouncing listener that suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unLogin(p0);
      }
    });
    // The back, clear-cache, policy and protocol rows are bound only for their clicks and have no
    // field on the activity.
    view = Utils.findRequiredView(source, R.id.button_back, "method 'Back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_cache, "method 'ClearCache'");
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClearCache(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_policy, "method 'toPolicy'");
    viewPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPolicy(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_protocol, "method 'toProtocol'");
    viewProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toProtocol(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppSettingActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cache = null;
    target.version = null;
    target.llVersion = null;
    target.aSwitch = null;
    target.unLogin = null;

    ((CompoundButton) viewSwitch).setOnCheckedChangeListener(null);
    viewSwitch = null;
    viewUnLogin.setOnClickListener(null);
    viewUnLogin = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewPolicy.setOnClickListener(null);
    viewPolicy = null;
    viewProtocol.setOnClickListener(null);
    viewProtocol = null;
  }
}
