/*
 * Connects AiPaiDetailActivity's annotated fields and click handlers to the views in its layout.
 * The constructor finds each id under the source view (by default the window's decor view), casts
 * it and stores it in the activity's field. The like checkbox and the send button both route to
 * onClick, and the back button routes to goBack. unbind detaches every listener and nulls the
 * fields, and it may run only once.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.syretro.zhzg.R;
import com.syretro.zhzg.view.CircleImageView;

public class AiPaiDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private AiPaiDetailActivity target;

  /**
   * The clicked views are kept here so unbind can remove their listeners; the back button has no
   * field on the activity.
   */
  private View viewFs;

  private View viewBack;

  private View viewZan;

  @UiThread
  public AiPaiDetailActivity_ViewBinding(AiPaiDetailActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AiPaiDetailActivity_ViewBinding(final AiPaiDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the error raised when the id is missing or has the wrong
    // view type.
    target.sendor = Utils.findRequiredViewAsType(source, R.id.ap_sendor, "field 'sendor'", TextView.class);
    target.datetime = Utils.findRequiredViewAsType(source, R.id.ap_datetime, "field 'datetime'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.ap_content, "field 'content'", ExpandableTextView.class);
    target.ico = Utils.findRequiredViewAsType(source, R.id.ap_ico, "field 'ico'", CircleImageView.class);
    target.imgs = Utils.findRequiredViewAsType(source, R.id.ap_imgViews, "field 'imgs'", RecyclerView.class);
    target.comments = Utils.findRequiredViewAsType(source, R.id.ap_comments, "field 'comments'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ap_zan, "field 'zan' and method 'onClick'");
    target.zan = Utils.castView(view, R.id.ap_zan, "field 'zan'", CheckBox.class);
    viewZan = view;
    // A debouncing listener suppresses rapid repeat clicks before forwarding to the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The send button shares onClick with the like checkbox; onClick tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.ap_fs, "field 'fs' and method 'onClick'");
    target.fs = Utils.castView(view, R.id.ap_fs, "field 'fs'", Button.class);
    viewFs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.comment = Utils.findRequiredViewAsType(source, R.id.ap_edit, "field 'comment'", EditText.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.button_back, "method 'goBack'");
    viewBack = view;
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
    AiPaiDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendor = null;
    target.datetime = null;
    target.content = null;
    target.ico = null;
    target.imgs = null;
    target.comments = null;
    target.zan = null;
    target.fs = null;
    target.comment = null;
    target.bottom = null;

    // Listeners are removed so the views no longer call into the activity.
    viewZan.setOnClickListener(null);
    viewZan = null;
    viewFs.setOnClickListener(null);
    viewFs = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
