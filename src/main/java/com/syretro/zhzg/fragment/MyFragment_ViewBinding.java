/*
 * Binds MyFragment to its inflated layout. The constructor looks up seventeen views by id. The
 * name label and avatar are stored in the fragment's fields and forward clicks to OnUpdateClick;
 * two more labels are only stored; and thirteen menu views forward clicks to onButtonClick,
 * matching the ids in the fragment's annotations. Each clickable view is kept in a private field
 * here so unbind can remove its listener later. unbind clears the four view fields on the
 * fragment, then detaches and drops every listener; a second call throws.
 */
package com.syretro.zhzg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;
import com.syretro.zhzg.view.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. It is null after unbind, which is how a repeated unbind
   * is detected.
   */
  private MyFragment target;

  /**
   * Each of these fields holds a clicked view so unbind can detach its listener; the fragment's
   * own fields cannot serve for this, since most of these views are never stored there.
   */
  private View nameView;

  private View icoView;

  private View personalCenterView;

  private View enshrinementsView;

  private View appointmentsView;

  private View pointsView;

  private View btn1View;

  private View btn2View;

  private View btn3View;

  private View btn4View;

  private View btn5View;

  private View btn6View;

  private View btn8View;

  private View btn7View;

  private View sginView;

  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    View view;
    // Name and avatar are both a field and a click target, so the view is found once with
    // findRequiredView and then cast to its declared type. The description string names both uses
    // for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.mycenter_tv_name, "field 'name' and method 'OnUpdateClick'");
    target.name = Utils.castView(view, R.id.mycenter_tv_name, "field 'name'", TextView.class);
    nameView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a double tap
    // opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnUpdateClick(p0);
      }
    });
    // These two labels have no click handler, so a single typed lookup is enough and nothing is
    // kept here for unbind.
    target.sign = Utils.findRequiredViewAsType(source, R.id.mycenter_tv_sign, "field 'sign'", TextView.class);
    target.point = Utils.findRequiredViewAsType(source, R.id.mycenter_tv_integral, "field 'point'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mycenter_img_icon, "field 'ico' and method 'OnUpdateClick'");
    target.ico = Utils.castView(view, R.id.mycenter_img_icon, "field 'ico'", CircleImageView.class);
    icoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnUpdateClick(p0);
      }
    });
    // Every menu id forwards to onButtonClick, which tells them apart by view.getId(); my_btn8 is
    // bound before my_btn7, in the same order as the annotation list.
    view = Utils.findRequiredView(source, R.id.my_personal_center, "method 'onButtonClick'");
    personalCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_enshrinements, "method 'onButtonClick'");
    enshrinementsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_appointments, "method 'onButtonClick'");
    appointmentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_points, "method 'onButtonClick'");
    pointsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_btn1, "method 'onButtonClick'");
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_btn2, "method 'onButtonClick'");
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_btn3, "method 'onButtonClick'");
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_btn4, "method 'onButtonClick'");
    btn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_btn5, "method 'onButtonClick'");
    btn5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_btn6, "method 'onButtonClick'");
    btn6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_btn8, "method 'onButtonClick'");
    btn8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_btn7, "method 'onButtonClick'");
    btn7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sgin, "method 'onButtonClick'");
    sginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // target is copied into a local and nulled first, so the steps below use the local and any
    // repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only name, sign, point and ico are fragment fields; the other clicked views exist only in
    // this binding.
    target.name = null;
    target.sign = null;
    target.point = null;
    target.ico = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment after unbinding.
    nameView.setOnClickListener(null);
    nameView = null;
    icoView.setOnClickListener(null);
    icoView = null;
    personalCenterView.setOnClickListener(null);
    personalCenterView = null;
    enshrinementsView.setOnClickListener(null);
    enshrinementsView = null;
    appointmentsView.setOnClickListener(null);
    appointmentsView = null;
    pointsView.setOnClickListener(null);
    pointsView = null;
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    btn3View.setOnClickListener(null);
    btn3View = null;
    btn4View.setOnClickListener(null);
    btn4View = null;
    btn5View.setOnClickListener(null);
    btn5View = null;
    btn6View.setOnClickListener(null);
    btn6View = null;
    btn8View.setOnClickListener(null);
    btn8View = null;
    btn7View.setOnClickListener(null);
    btn7View = null;
    sginView.setOnClickListener(null);
    sginView = null;
  }
}
