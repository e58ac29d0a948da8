/*
 * Binds the rules screen's accept button and its text view by id into z_VolunRules_Activity, and
 * clears both references on unbind.
 */
package com.syretro.zhzg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;

public class z_VolunRules_Activity_ViewBinding implements Unbinder {
  private z_VolunRules_Activity target;

  @UiThread
  public z_VolunRules_Activity_ViewBinding(z_VolunRules_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public z_VolunRules_Activity_ViewBinding(z_VolunRules_Activity target, View source) {
    this.target = target;

    // rulerAccess must be a Button and htmlText a TextView, or the typed lookup throws and names
    // the field.
    target.rulerAccess = Utils.findRequiredViewAsType(source, R.id.ruler_access, "field 'rulerAccess'", Button.class);
    target.htmlText = Utils.findRequiredViewAsType(source, R.id.html_text, "field 'htmlText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    z_VolunRules_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind is caught by the null check above.
    this.target = null;

    target.rulerAccess = null;
    target.htmlText = null;
  }
}
