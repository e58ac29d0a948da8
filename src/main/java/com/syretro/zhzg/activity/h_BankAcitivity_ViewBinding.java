/*
 * Connects h_BankAcitivity's view fields to the views in its layout through ButterKnife, and
 * disconnects them again. The constructor looks up each id under the given root and assigns the
 * typed view to the matching field. unbind drops the stored activity before nulling those fields,
 * so a second call throws IllegalStateException.
 */
package com.syretro.zhzg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;
import com.syretro.zhzg.view.NoScrollViewPager;

public class h_BankAcitivity_ViewBinding implements Unbinder {
  private h_BankAcitivity target;

  @UiThread
  public h_BankAcitivity_ViewBinding(h_BankAcitivity acitivity) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(acitivity, acitivity.getWindow().getDecorView());
  }

  @UiThread
  public h_BankAcitivity_ViewBinding(h_BankAcitivity target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is absent or the view has another type.
    target.bankHome = Utils.findRequiredViewAsType(source, R.id.bank_home, "field 'bankHome'", LinearLayout.class);
    target.bankFind = Utils.findRequiredViewAsType(source, R.id.bank_find, "field 'bankFind'", LinearLayout.class);
    target.bankShop = Utils.findRequiredViewAsType(source, R.id.bank_shop, "field 'bankShop'", LinearLayout.class);
    target.bankMy = Utils.findRequiredViewAsType(source, R.id.bank_my, "field 'bankMy'", LinearLayout.class);
    target.viewpgaer = Utils.findRequiredViewAsType(source, R.id.viewpgaer, "field 'viewpgaer'", NoScrollViewPager.class);
    target.bottm = Utils.findRequiredViewAsType(source, R.id.bottm, "field 'bottm'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    h_BankAcitivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankHome = null;
    target.bankFind = null;
    target.bankShop = null;
    target.bankMy = null;
    target.viewpgaer = null;
    target.bottm = null;
  }
}
