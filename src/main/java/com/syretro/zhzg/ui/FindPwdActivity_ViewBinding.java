/*
 * Wires FindPwdActivity to its layout. The phone, password and code inputs and the code label are
 * assigned to fields, and clicks on ent_getcode, doRegister, showpwd and button_back call getCode,
 * doRegister, onClick and Back. Each clicked view is kept in a field so unbind() can remove its
 * listener; unbind() also nulls the activity's fields and works only once.
 */
package com.syretro.zhzg.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;

public class FindPwdActivity_ViewBinding implements Unbinder {
  private FindPwdActivity target;

  /**
   * Holds the ent_getcode view, which is both the mCode field and the target of the getCode click.
   */
  private View view2131296583;

  private View view2131296561;

  private View view2131297096;

  private View view2131296412;

  @UiThread
  public FindPwdActivity_ViewBinding(FindPwdActivity target) {
    // Uses the window's decor view as the search root; the content view must already be set, or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPwdActivity_ViewBinding(final FindPwdActivity target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.find_phone, "field 'name'", EditText.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.find_pwd, "field 'pwd'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.find_code, "field 'code'", EditText.class);
    // ent_getcode is looked up once, and the same view serves as the field and carries the click
    // listener.
    view = Utils.findRequiredView(source, R.id.ent_getcode, "field 'mCode' and method 'getCode'");
    target.mCode = Utils.castView(view, R.id.ent_getcode, "field 'mCode'", TextView.class);
    view2131296583 = view;
    // The debouncing listener filters rapid repeat taps before passing the click to the activity
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doRegister, "method 'doRegister'");
    view2131296561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doRegister(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.showpwd, "method 'onClick'");
    view2131297096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_back, "method 'Back'");
    view2131296412 = view;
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
    FindPwdActivity target = this.target;
    // Clearing target first makes any second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.pwd = null;
    target.code = null;
    target.mCode = null;

    // Removing the listeners stops these views from calling into the activity.
    view2131296583.setOnClickListener(null);
    view2131296583 = null;
    view2131296561.setOnClickListener(null);
    view2131296561 = null;
    view2131297096.setOnClickListener(null);
    view2131297096 = null;
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
  }
}
