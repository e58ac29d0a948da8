/*
 * Connects SendCXActivity's layout to its fields and click handlers, and undoes this in unbind.
 * The constructor looks up eight views into the activity's fields and puts debounced click
 * listeners on five views, two of which are also fields. Each click calls the matching activity
 * method with the clicked view. The views that got listeners are kept here so unbind can clear
 * both the fields and the listeners.
 */
package com.syretro.zhzg.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SendCXActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null and uses that null as the mark that
   * bindings are already cleared.
   */
  private SendCXActivity target;

  /**
   * Views that got click listeners are held in these fields so unbind can detach each listener and
   * drop the reference.
   */
  private View view2131296498;

  private View view2131296501;

  private View view2131296412;

  private View view2131296500;

  private View view2131296503;

  @UiThread
  public SendCXActivity_ViewBinding(SendCXActivity target) {
    // Uses the window's decor view as the search root, so each id may be anywhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendCXActivity_ViewBinding(final SendCXActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent or of the wrong type; the quoted text
    // names the field or method in that error.
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowLayout'", TagFlowLayout.class);
    target.rec = Utils.findRequiredViewAsType(source, R.id.cx_photos, "field 'rec'", RecyclerView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.cx_content, "field 'content'", EditText.class);
    // The location view backs both a field and a click method, so it is looked up once, then cast
    // for the field, and the same reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.cx_location, "field 'locat' and method 'getLocationAddress'");
    target.locat = Utils.castView(view, R.id.cx_location, "field 'locat'", CheckBox.class);
    view2131296498 = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getLocationAddress(p0);
      }
    });
    target.layout = Utils.findRequiredViewAsType(source, R.id.cx_video, "field 'layout'", RelativeLayout.class);
    target.mPlayer = Utils.findRequiredViewAsType(source, R.id.cx_videoplayer, "field 'mPlayer'", NiceVideoPlayer.class);
    view = Utils.findRequiredView(source, R.id.cx_send, "field 'send' and method 'send'");
    target.send = Utils.castView(view, R.id.cx_send, "field 'send'", Button.class);
    view2131296501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send(p0);
      }
    });
    target.spinnerStreet = Utils.findRequiredViewAsType(source, R.id.cx_street, "field 'spinnerStreet'", Button.class);
    view = Utils.findRequiredView(source, R.id.button_back, "method 'OnClick'");
    view2131296412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cx_recode, "method 'OnRecoder'");
    view2131296500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnRecoder(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cx_street_choose, "method 'clickSpinner'");
    view2131296503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSpinner(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and then nulled before anything else, so a second unbind throws instead
    // of touching cleared fields.
    SendCXActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowLayout = null;
    target.rec = null;
    target.content = null;
    target.locat = null;
    target.layout = null;
    target.mPlayer = null;
    target.send = null;
    target.spinnerStreet = null;

    // Removing each listener breaks the link from the view back to the activity held by the
    // anonymous listener.
    view2131296498.setOnClickListener(null);
    view2131296498 = null;
    view2131296501.setOnClickListener(null);
    view2131296501 = null;
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
    view2131296500.setOnClickListener(null);
    view2131296500 = null;
    view2131296503.setOnClickListener(null);
    view2131296503 = null;
  }
}
