/*
 * Binds ScoreCenterActivity's views at construction: score and dayadd go into its fields, and four
 * buttons get debouncing click listeners that all call its click method. Each button is kept in
 * its own field so unbind can detach the listener later. unbind clears the activity's fields and
 * those views, and may run only once per binding object.
 */
package com.syretro.zhzg.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;

public class ScoreCenterActivity_ViewBinding implements Unbinder {
  private ScoreCenterActivity target;

  private View view2131296412;

  private View view2131296413;

  private View view2131296416;

  private View view2131297038;

  @UiThread
  public ScoreCenterActivity_ViewBinding(ScoreCenterActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreCenterActivity_ViewBinding(final ScoreCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type, and puts the quoted
    // field name in the message.
    target.score = Utils.findRequiredViewAsType(source, R.id.sc_score, "field 'score'", TextView.class);
    target.dayadd = Utils.findRequiredViewAsType(source, R.id.sc_dayadd, "field 'dayadd'", TextView.class);
    // The same view variable is reused for each button, so each button is also saved in its own
    // field for unbind.
    view = Utils.findRequiredView(source, R.id.button_back, "method 'click'");
    view2131296412 = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so click is not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_detail, "method 'click'");
    view2131296413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_rule, "method 'click'");
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sc_exchange, "method 'click'");
    view2131297038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreCenterActivity target = this.target;
    // A second call throws here because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeat call hits the check above even if the rest of this
    // method later fails.
    this.target = null;

    target.score = null;
    target.dayadd = null;

    // Detaching the listeners drops their references to the activity.
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
    view2131296413.setOnClickListener(null);
    view2131296413 = null;
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
    view2131297038.setOnClickListener(null);
    view2131297038 = null;
  }
}
