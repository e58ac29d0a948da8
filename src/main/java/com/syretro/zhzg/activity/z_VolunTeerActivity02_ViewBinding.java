/*
 * Connects the four views of the second-step layout to the activity's fields by id and clears them
 * again on unbind.
 */
package com.syretro.zhzg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;

public class z_VolunTeerActivity02_ViewBinding implements Unbinder {
  private z_VolunTeerActivity02 target;

  @UiThread
  public z_VolunTeerActivity02_ViewBinding(z_VolunTeerActivity02 target) {
    // Uses the window's decor view as the search root, so the activity's content must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public z_VolunTeerActivity02_ViewBinding(z_VolunTeerActivity02 target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so a layout change fails here instead of as a later null.
    target.personNumber = Utils.findRequiredViewAsType(source, R.id.person_number, "field 'personNumber'", EditText.class);
    target.card1 = Utils.findRequiredViewAsType(source, R.id.card1, "field 'card1'", ImageView.class);
    target.card2 = Utils.findRequiredViewAsType(source, R.id.card2, "field 'card2'", ImageView.class);
    target.volunteer02Submit = Utils.findRequiredViewAsType(source, R.id.volunteer02_submit, "field 'volunteer02Submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    z_VolunTeerActivity02 target = this.target;
    // unbind may run only once; the target is nulled first, so a second call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personNumber = null;
    target.card1 = null;
    target.card2 = null;
    target.volunteer02Submit = null;
  }
}
