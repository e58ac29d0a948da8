/*
 * Connects VCRactivity's layout to its fields and touch handler, and undoes this in unbind. The
 * constructor finds the surface view and the progress bar, and routes touches on the record button
 * to onTouch. unbind clears the fields and the listener and throws if it is called a second time.
 */
package com.syretro.zhzg.ui;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;
import com.syretro.zhzg.view.RoundProgressBar;

public class VCRactivity_ViewBinding implements Unbinder {
  private VCRactivity target;

  private View view2131296954;

  @UiThread
  public VCRactivity_ViewBinding(VCRactivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * onTouch is attached without performClick, and this suppression allows that.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public VCRactivity_ViewBinding(final VCRactivity target, View source) {
    this.target = target;

    View view;
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.record_surfaceView, "field 'surfaceView'", SurfaceView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", RoundProgressBar.class);
    view = Utils.findRequiredView(source, R.id.record_do, "method 'onTouch'");
    view2131296954 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // The activity's return value is passed straight through, so its false on a refused
        // ACTION_DOWN makes the view drop the rest of that gesture.
        return target.onTouch(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VCRactivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;
    target.bar = null;

    // Clearing the touch listener drops the view's reference back to the activity.
    view2131296954.setOnTouchListener(null);
    view2131296954 = null;
  }
}
