/*
 * Connects LoginActivity to its layout. The constructor looks up the phone field, the password
 * field and the show-password button and assigns them to the activity. It also attaches a
 * debouncing click listener to five views, each forwarding to its matching activity method. unbind
 * may run only once; it clears the activity's fields and every listener so the views no longer
 * reference the activity.
 */
package com.syretro.zhzg.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These views are kept only so unbind can detach the listeners set on them.
   */
  private View showpwdView;

  private View registerView;

  private View findPwdView;

  private View submitView;

  private View backView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The window's decor view is the search root, so any view in the activity's hierarchy can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the source hierarchy or the view
    // has a different type.
    target.name = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'name'", EditText.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.login_pwd, "field 'pwd'", EditText.class);
    // showpwd is both a field and a click target, so it is looked up once, cast for the field and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.showpwd, "field 'showpwd' and method 'onClick'");
    target.showpwd = Utils.castView(view, R.id.showpwd, "field 'showpwd'", ImageButton.class);
    showpwdView = view;
    // A debouncing listener ignores a second click that arrives while an earlier one is still
    // being dispatched, so a quick double tap triggers the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ent_register, "method 'toRegister'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRegister(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ent_findPwd, "method 'toFindPwd'");
    findPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFindPwd(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_submit, "method 'onSubmit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_back, "method 'Back'");
    backView = view;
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
    LoginActivity target = this.target;
    // Because target is nulled before anything else, a second call is detected and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.pwd = null;
    target.showpwd = null;

    // Listeners are removed before the stored views are dropped, because the views can outlive
    // this binding.
    showpwdView.setOnClickListener(null);
    showpwdView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    findPwdView.setOnClickListener(null);
    findPwdView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
