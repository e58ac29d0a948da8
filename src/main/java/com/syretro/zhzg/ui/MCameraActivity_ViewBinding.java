/*
 * Binds MCameraActivity's texture view and three buttons by id, and sends clicks on all three
 * buttons to one onClick method, which tells them apart by view id. Each button is both a field
 * and a click target, so it is looked up once, cast for the field and kept for unbind. unbind
 * clears the fields and listeners, and a second call throws.
 */
package com.syretro.zhzg.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;

public class MCameraActivity_ViewBinding implements Unbinder {
  private MCameraActivity target;

  private View mSaveView;

  private View mCencelView;

  private View mTakeView;

  @UiThread
  public MCameraActivity_ViewBinding(MCameraActivity target) {
    // The decor view serves as the search root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MCameraActivity_ViewBinding(final MCameraActivity target, View source) {
    this.target = target;

    View view;
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera_view, "field 'cameraView'", TextureView.class);
    // findRequiredView throws if the id is missing, and castView throws if the view is not a
    // Button.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mSave' and method 'onClick'");
    target.mSave = Utils.castView(view, R.id.btn_save, "field 'mSave'", Button.class);
    mSaveView = view;
    // A debouncing listener drops a tap that arrives while an earlier click is still being
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cencel, "field 'mCencel' and method 'onClick'");
    target.mCencel = Utils.castView(view, R.id.btn_cencel, "field 'mCencel'", Button.class);
    mCencelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_take, "field 'mTake' and method 'onClick'");
    target.mTake = Utils.castView(view, R.id.btn_take, "field 'mTake'", Button.class);
    mTakeView = view;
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
    MCameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so calling unbind again throws.
    this.target = null;

    target.cameraView = null;
    target.mSave = null;
    target.mCencel = null;
    target.mTake = null;

    // Detaching the listeners removes the buttons' references to the activity.
    mSaveView.setOnClickListener(null);
    mSaveView = null;
    mCencelView.setOnClickListener(null);
    mCencelView = null;
    mTakeView.setOnClickListener(null);
    mTakeView = null;
  }
}
