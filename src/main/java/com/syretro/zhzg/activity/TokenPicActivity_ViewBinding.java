/*
 * Butter Knife binding for TokenPicActivity. The constructor looks up the title, recycler and two
 * buttons by id under the given root view (the window's decor view by default) and stores them in
 * the activity's fields. Clicks on both buttons are routed to onClick through debouncing
 * listeners. unbind clears the fields and listeners and may run only once.
 */
package com.syretro.zhzg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;

import krt.wid.util.MTitle;

public class TokenPicActivity_ViewBinding implements Unbinder {
  private TokenPicActivity target;

  /**
   * Kept so that unbind can detach the click listener from this button.
   */
  private View view2131297238;

  private View view2131296784;

  @UiThread
  public TokenPicActivity_ViewBinding(TokenPicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TokenPicActivity_ViewBinding(final TokenPicActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", MTitle.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // findRequiredView throws with this description if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.update_button, "field 'updateButton' and method 'onClick'");
    target.updateButton = Utils.castView(view, R.id.update_button, "field 'updateButton'", Button.class);
    view2131297238 = view;
    // DebouncingOnClickListener drops taps that follow too quickly, so a double tap does not start
    // subMit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mback_bt, "field 'mbackBt' and method 'onClick'");
    target.mbackBt = Utils.castView(view, R.id.mback_bt, "field 'mbackBt'", Button.class);
    view2131296784 = view;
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
    TokenPicActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recycler = null;
    target.updateButton = null;
    target.mbackBt = null;

    view2131297238.setOnClickListener(null);
    view2131297238 = null;
    view2131296784.setOnClickListener(null);
    view2131296784 = null;
  }
}
