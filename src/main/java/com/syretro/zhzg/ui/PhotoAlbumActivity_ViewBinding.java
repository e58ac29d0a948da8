/*
 * Binds PhotoAlbumActivity's recyclerView field and routes clicks on tack_pic and up_pic to its
 * onClick, through debouncing listeners held in view7f090380 and view7f0903d5. unbind clears the
 * target, the field and both listeners. A second call throws IllegalStateException.
 */
package com.syretro.zhzg.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;

public class PhotoAlbumActivity_ViewBinding implements Unbinder {
  private PhotoAlbumActivity target;

  private View view7f090380;

  private View view7f0903d5;

  @UiThread
  public PhotoAlbumActivity_ViewBinding(PhotoAlbumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoAlbumActivity_ViewBinding(final PhotoAlbumActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_album, "field 'recyclerView'", RecyclerView.class);
    // tack_pic and up_pic have no activity field; their views are kept only so unbind can remove
    // the listeners.
    view = Utils.findRequiredView(source, R.id.tack_pic, "method 'onClick'");
    view7f090380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.up_pic, "method 'onClick'");
    view7f0903d5 = view;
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
    PhotoAlbumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    view7f090380.setOnClickListener(null);
    view7f090380 = null;
    view7f0903d5.setOnClickListener(null);
    view7f0903d5 = null;
  }
}
