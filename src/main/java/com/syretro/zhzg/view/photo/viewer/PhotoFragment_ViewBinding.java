/*
 * Binds the photoview view in PhotoFragment's layout to the fragment's photoView field and
 * forwards its long clicks to the fragment's onLongClick. unbind undoes both steps and may run
 * only once.
 */
package com.syretro.zhzg.view.photo.viewer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;

import uk.co.senab.photoview.PhotoView;

public class PhotoFragment_ViewBinding implements Unbinder {
  private PhotoFragment target;

  private View photoViewView;

  @UiThread
  public PhotoFragment_ViewBinding(final PhotoFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.photoview, "field 'photoView' and method 'onLongClick'");
    target.photoView = Utils.castView(view, R.id.photoview, "field 'photoView'", PhotoView.class);
    photoViewView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The fragment's return value is passed straight back, so its true consumes the long
        // press.
        return target.onLongClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoFragment target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;

    // Clearing the listener drops the reference to the fragment held by the anonymous listener.
    photoViewView.setOnLongClickListener(null);
    photoViewView = null;
  }
}
