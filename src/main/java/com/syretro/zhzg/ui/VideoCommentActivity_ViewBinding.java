/*
 * Connects VideoCommentActivity's annotated fields to the views in its layout and routes clicks to
 * its handlers, then undoes both in unbind. The constructor looks up each required view by ID and
 * casts it to the field's type. The share, like and send views, plus the back button, get
 * debouncing listeners that call onTClick or goBack. It keeps the clicked views so unbind can
 * detach their listeners, and it clears target first, so calling unbind a second time throws.
 */
package com.syretro.zhzg.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public class VideoCommentActivity_ViewBinding implements Unbinder {
  private VideoCommentActivity target;

  /**
   * The four clickable views are kept only so unbind can remove their listeners.
   */
  private View viewZf;

  private View viewZan;

  private View viewFs;

  private View viewButtonBack;

  @UiThread
  public VideoCommentActivity_ViewBinding(VideoCommentActivity target) {
    // Uses the window's decor view as the root, so every ID is looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoCommentActivity_ViewBinding(final VideoCommentActivity target, View source) {
    this.target = target;

    View view;
    // If the view is missing or has the wrong type, the lookup fails with a message built from the
    // given description.
    target.rec = Utils.findRequiredViewAsType(source, R.id.vc_comments, "field 'rec'", RecyclerView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.vc_edit, "field 'comment'", EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.vc_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vc_zf, "field 'zf' and method 'onTClick'");
    target.zf = Utils.castView(view, R.id.vc_zf, "field 'zf'", TextView.class);
    viewZf = view;
    // The debouncing listener drops rapid repeat clicks, so a fast double tap reaches onTClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ap_zan, "field 'zan' and method 'onTClick'");
    target.zan = Utils.castView(view, R.id.ap_zan, "field 'zan'", CheckBox.class);
    viewZan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vc_fs, "field 'fs' and method 'onTClick'");
    target.fs = Utils.castView(view, R.id.vc_fs, "field 'fs'", Button.class);
    viewFs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    target.mVideo = Utils.findRequiredViewAsType(source, R.id.mVideo, "field 'mVideo'", NiceVideoPlayer.class);
    // The back button has no field; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.button_back, "method 'goBack'");
    viewButtonBack = view;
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
    VideoCommentActivity target = this.target;
    // target is null after the first unbind, so this check rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rec = null;
    target.comment = null;
    target.title = null;
    target.zf = null;
    target.zan = null;
    target.fs = null;
    target.mVideo = null;

    // Removing the listeners drops the views' references to the activity through the handler
    // callbacks.
    viewZf.setOnClickListener(null);
    viewZf = null;
    viewZan.setOnClickListener(null);
    viewZan = null;
    viewFs.setOnClickListener(null);
    viewFs = null;
    viewButtonBack.setOnClickListener(null);
    viewButtonBack = null;
  }
}
