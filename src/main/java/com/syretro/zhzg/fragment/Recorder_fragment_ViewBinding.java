/*
 * Binds a Recorder_fragment's views from an inflated layout. The constructor looks up seven image
 * views and three buttons under the given root and stores them in the fragment's fields. unbind
 * later nulls those fields so the fragment stops referring to a discarded view tree. The
 * constructor must run on the UI thread before the fragment reads the fields, and unbind may be
 * called only once.
 */
package com.syretro.zhzg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;

public class Recorder_fragment_ViewBinding implements Unbinder {
  private Recorder_fragment target;

  @UiThread
  public Recorder_fragment_ViewBinding(Recorder_fragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view is of another type. The
    // quoted text names the field in that error message.
    target.voiceImg1 = Utils.findRequiredViewAsType(source, R.id.voice_img1, "field 'voiceImg1'", ImageView.class);
    target.voiceImg2 = Utils.findRequiredViewAsType(source, R.id.voice_img2, "field 'voiceImg2'", ImageView.class);
    target.voiceImg3 = Utils.findRequiredViewAsType(source, R.id.voice_img3, "field 'voiceImg3'", ImageView.class);
    target.voiceImg4 = Utils.findRequiredViewAsType(source, R.id.voice_img4, "field 'voiceImg4'", ImageView.class);
    target.voiceImg5 = Utils.findRequiredViewAsType(source, R.id.voice_img5, "field 'voiceImg5'", ImageView.class);
    target.voiceImg6 = Utils.findRequiredViewAsType(source, R.id.voice_img6, "field 'voiceImg6'", ImageView.class);
    target.voiceImg7 = Utils.findRequiredViewAsType(source, R.id.voice_img7, "field 'voiceImg7'", ImageView.class);
    target.listenBt = Utils.findRequiredViewAsType(source, R.id.listen_bt, "field 'listenBt'", Button.class);
    target.againBt = Utils.findRequiredViewAsType(source, R.id.again_bt, "field 'againBt'", Button.class);
    target.recorderBt = Utils.findRequiredViewAsType(source, R.id.recorder_bt, "field 'recorderBt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Recorder_fragment target = this.target;
    // A second call finds target already null and throws, so this binding cannot be unbound twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the old views be collected while the fragment object lives on.
    target.voiceImg1 = null;
    target.voiceImg2 = null;
    target.voiceImg3 = null;
    target.voiceImg4 = null;
    target.voiceImg5 = null;
    target.voiceImg6 = null;
    target.voiceImg7 = null;
    target.listenBt = null;
    target.againBt = null;
    target.recorderBt = null;
  }
}
