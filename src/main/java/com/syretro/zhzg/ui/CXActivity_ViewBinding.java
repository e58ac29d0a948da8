/*
 * Binds CXActivity's annotated view fields to the views found under a source view and routes
 * clicks on the back button to goBack; unbind undoes both. The one-argument constructor uses the
 * window's decor view as the source, so ids are searched across the whole window. Each lookup is
 * required: a missing id or a view of the wrong class throws, and the quoted field or method name
 * appears in that error. unbind works once, because it clears the target before anything else.
 */
package com.syretro.zhzg.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.syretro.zhzg.R;
import com.syretro.zhzg.view.CircleImageView;

public class CXActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks that the bindings are already cleared.
   */
  private CXActivity target;

  /**
   * Keeps the back button so unbind can remove the click listener it was given.
   */
  private View view2131296412;

  @UiThread
  public CXActivity_ViewBinding(CXActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CXActivity_ViewBinding(final CXActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that message.
    target.sender = Utils.findRequiredViewAsType(source, R.id.report_sendor, "field 'sender'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.report_datetime, "field 'time'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.report_state, "field 'status'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.report_tag, "field 'type'", TextView.class);
    target.ico = Utils.findRequiredViewAsType(source, R.id.report_ico, "field 'ico'", CircleImageView.class);
    target.imgs = Utils.findRequiredViewAsType(source, R.id.report_imgViews, "field 'imgs'", RecyclerView.class);
    target.niceVideoPlayer = Utils.findRequiredViewAsType(source, R.id.report_player, "field 'niceVideoPlayer'", RelativeLayout.class);
    target.play = Utils.findRequiredViewAsType(source, R.id.report_play, "field 'play'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.report_content, "field 'content'", ExpandableTextView.class);
    target.organ = Utils.findRequiredViewAsType(source, R.id.report_orgut, "field 'organ'", LinearLayout.class);
    target.organInfo = Utils.findRequiredViewAsType(source, R.id.report_org, "field 'organInfo'", TextView.class);
    target.organTime = Utils.findRequiredViewAsType(source, R.id.report_org_time, "field 'organTime'", TextView.class);
    target.organName = Utils.findRequiredViewAsType(source, R.id.report_org_name, "field 'organName'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.report_address, "field 'address'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.report_tag1, "field 'tag'", TextView.class);
    target.recIm = Utils.findRequiredViewAsType(source, R.id.report_pic, "field 'recIm'", RecyclerView.class);
    // The back button is looked up as a plain View, since only its click listener is set.
    view = Utils.findRequiredView(source, R.id.button_back, "method 'goBack'");
    view2131296412 = view;
    // The debouncing listener drops rapid repeated clicks, so one tap calls goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CXActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind call is detected.
    this.target = null;

    // Nulling each field means the activity no longer holds its views after unbind.
    target.sender = null;
    target.time = null;
    target.status = null;
    target.type = null;
    target.ico = null;
    target.imgs = null;
    target.niceVideoPlayer = null;
    target.play = null;
    target.content = null;
    target.organ = null;
    target.organInfo = null;
    target.organTime = null;
    target.organName = null;
    target.address = null;
    target.tag = null;
    target.recIm = null;

    // Removing the listener stops the button from calling goBack on an unbound activity.
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
  }
}
