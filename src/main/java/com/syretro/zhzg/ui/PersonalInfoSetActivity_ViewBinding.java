/*
 * Wires PersonalInfoSetActivity's ButterKnife fields and click handlers to its layout. The
 * constructor looks up each view by id, throwing if a required one is missing or has the wrong
 * type, and assigns it to the activity field. For clickable views it keeps the view in a view7f...
 * field and attaches a DebouncingOnClickListener that forwards to doTransaction or
 * onRadioButtonClick. unbind undoes all of this and may be called only once.
 */
package com.syretro.zhzg.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;
import com.syretro.zhzg.view.CircleImageView;
import com.syretro.zhzg.view.FocusEditText;

public class PersonalInfoSetActivity_ViewBinding implements Unbinder {
  private PersonalInfoSetActivity target;

  private View view7f0901be;

  private View view7f0901c1;

  private View view7f0901bd;

  private View view7f09009c;

  private View view7f0900a1;

  /**
   * Binds against the activity's decor view, so each id is looked up across the whole window.
   */
  @UiThread
  public PersonalInfoSetActivity_ViewBinding(PersonalInfoSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoSetActivity_ViewBinding(final PersonalInfoSetActivity target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.info_name, "field 'name'", FocusEditText.class);
    target.ncname = Utils.findRequiredViewAsType(source, R.id.info_ncname, "field 'ncname'", FocusEditText.class);
    target.sgin = Utils.findRequiredViewAsType(source, R.id.info_sgin, "field 'sgin'", FocusEditText.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.info_age, "field 'age'", FocusEditText.class);
    target.ided = Utils.findRequiredViewAsType(source, R.id.info_ided, "field 'ided'", FocusEditText.class);
    target.job = Utils.findRequiredViewAsType(source, R.id.info_job, "field 'job'", FocusEditText.class);
    // info_ico is both a bound field and a click source. findRequiredView fetches it once,
    // castView checks its type and the same view gets the doTransaction listener.
    view = Utils.findRequiredView(source, R.id.info_ico, "field 'imageView' and method 'doTransaction'");
    target.imageView = Utils.castView(view, R.id.info_ico, "field 'imageView'", CircleImageView.class);
    view7f0901be = view;
    // DebouncingOnClickListener ignores clicks that follow another too closely, so a quick double
    // tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doTransaction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_male, "field 'male' and method 'onRadioButtonClick'");
    target.male = Utils.castView(view, R.id.info_male, "field 'male'", RadioButton.class);
    view7f0901c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_female, "field 'female' and method 'onRadioButtonClick'");
    target.female = Utils.castView(view, R.id.info_female, "field 'female'", RadioButton.class);
    view7f0901bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioButtonClick(p0);
      }
    });
    // button_back and button_save have no field in the activity, so only their views are kept, for
    // removing the listeners later.
    view = Utils.findRequiredView(source, R.id.button_back, "method 'doTransaction'");
    view7f09009c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doTransaction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_save, "method 'doTransaction'");
    view7f0900a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doTransaction(p0);
      }
    });
  }

  /**
   * Clears target first so that a second call throws IllegalStateException. It then nulls the
   * activity's view fields and removes every listener, so the views stop referencing the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.ncname = null;
    target.sgin = null;
    target.age = null;
    target.ided = null;
    target.job = null;
    target.imageView = null;
    target.male = null;
    target.female = null;

    view7f0901be.setOnClickListener(null);
    view7f0901be = null;
    view7f0901c1.setOnClickListener(null);
    view7f0901c1 = null;
    view7f0901bd.setOnClickListener(null);
    view7f0901bd = null;
    view7f09009c.setOnClickListener(null);
    view7f09009c = null;
    view7f0900a1.setOnClickListener(null);
    view7f0900a1 = null;
  }
}
