/*
 * Binds SendAipaiActivity at construction: the flow layout, photo grid and text field go into
 * fields, while the location checkbox and send button serve both as fields and as click targets.
 * Location clicks call getLocationAddress, send calls Send, and back calls OnClick, each through a
 * debouncing listener. The three clickable views are kept in fields so unbind can detach them.
 * unbind clears every bound field and works only once.
 */
package com.syretro.zhzg.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SendAipaiActivity_ViewBinding implements Unbinder {
  private SendAipaiActivity target;

  private View view2131296321;

  private View view2131296418;

  private View view2131296412;

  @UiThread
  public SendAipaiActivity_ViewBinding(SendAipaiActivity target) {
    // Searches from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendAipaiActivity_ViewBinding(final SendAipaiActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is missing or has another type.
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowLayout'", TagFlowLayout.class);
    target.rec = Utils.findRequiredViewAsType(source, R.id.aipai_photos, "field 'rec'", RecyclerView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.aipai_content, "field 'content'", EditText.class);
    // One lookup serves two bindings: castView types the view for the locat field, and the same
    // view gets the click listener.
    view = Utils.findRequiredView(source, R.id.aipai_location, "field 'locat' and method 'getLocationAddress'");
    target.locat = Utils.castView(view, R.id.aipai_location, "field 'locat'", CheckBox.class);
    view2131296321 = view;
    // The debouncing listener drops a repeat click that arrives before the first one is handled,
    // so a double tap opens the address picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getLocationAddress(p0);
      }
    });
    // Send disables this same view while uploading, and its own callbacks enable it again.
    view = Utils.findRequiredView(source, R.id.button_send, "field 'send' and method 'Send'");
    target.send = Utils.castView(view, R.id.button_send, "field 'send'", TextView.class);
    view2131296418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Send(p0);
      }
    });
    // Back needs no field, only its click method.
    view = Utils.findRequiredView(source, R.id.button_back, "method 'OnClick'");
    view2131296412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendAipaiActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowLayout = null;
    target.rec = null;
    target.content = null;
    target.locat = null;
    target.send = null;

    // Removing the listeners drops their references to the activity.
    view2131296321.setOnClickListener(null);
    view2131296321 = null;
    view2131296418.setOnClickListener(null);
    view2131296418 = null;
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
  }
}
