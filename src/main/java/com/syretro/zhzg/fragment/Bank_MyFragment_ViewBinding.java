/*
 * Connects a Bank_MyFragment to the views of its inflated layout, filling its view fields and
 * sending clicks on three layouts to its onViewClicked method. unbind undoes both steps. The
 * constructor has to run against the inflated root before the fragment reads any of these fields.
 * unbind can run only once, because a second call finds target null and throws.
 */
package com.syretro.zhzg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;

public class Bank_MyFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used there as a guard, so a second unbind is detected and not silently
   * repeated.
   */
  private Bank_MyFragment target;

  /**
   * The clickable views are kept here as well as in the fragment's fields, because unbind nulls
   * the fragment's fields before it removes the listeners.
   */
  private View toQdClick;
  private View toWcClick;
  private View toPjClick;

  @UiThread
  public Bank_MyFragment_ViewBinding(final Bank_MyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the quoted field when the id is
    // missing from source or the view has another type, so a layout change surfaces at bind time.
    target.recyclerFw = Utils.findRequiredViewAsType(source, R.id.recycler_fw, "field 'recyclerFw'", RecyclerView.class);
    target.recyclerGy = Utils.findRequiredViewAsType(source, R.id.recycler_gy, "field 'recyclerGy'", RecyclerView.class);
    target.scoreSum = Utils.findRequiredViewAsType(source, R.id.scoreSum, "field 'scoreSum'", TextView.class);
    target.serverTime = Utils.findRequiredViewAsType(source, R.id.serverTime, "field 'serverTime'", TextView.class);
    target.scoreGoods = Utils.findRequiredViewAsType(source, R.id.scoreGoods, "field 'scoreGoods'", TextView.class);
    target.scoreServer = Utils.findRequiredViewAsType(source, R.id.scoreServer, "field 'scoreServer'", TextView.class);
    target.tosign = Utils.findRequiredViewAsType(source, R.id.tosign, "field 'tosign'", TextView.class);
    target.todo = Utils.findRequiredViewAsType(source, R.id.todo, "field 'todo'", TextView.class);
    target.toreturn = Utils.findRequiredViewAsType(source, R.id.toreturn, "field 'toreturn'", TextView.class);
    target.zhiyuanz = Utils.findRequiredViewAsType(source, R.id.zhiyuanz, "field 'zhiyuanz'", LinearLayout.class);
    target.uersName = Utils.findRequiredViewAsType(source, R.id.uersName, "field 'uersName'", TextView.class);
    target.noZhiyuanz = Utils.findRequiredViewAsType(source, R.id.no_zhiyuanz, "field 'noZhiyuanz'", LinearLayout.class);
    target.myPhoto = Utils.findRequiredViewAsType(source, R.id.my_photo, "field 'myPhoto'", ImageView.class);
    // One lookup serves both the field and the listener, and the quoted text names both in any
    // error.
    view = Utils.findRequiredView(source, R.id.to_qd, "field 'toQd' and method 'onViewClicked'");
    target.toQd = Utils.castView(view, R.id.to_qd, "field 'toQd'", LinearLayout.class);
    toQdClick = view;
    // All three listeners call the same onViewClicked, so the fragment must tell the buttons apart
    // by the id of the view it receives. The debouncing listener drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_wc, "field 'toWc' and method 'onViewClicked'");
    target.toWc = Utils.castView(view, R.id.to_wc, "field 'toWc'", LinearLayout.class);
    toWcClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_pj, "field 'toPj' and method 'onViewClicked'");
    target.toPj = Utils.castView(view, R.id.to_pj, "field 'toPj'", LinearLayout.class);
    toPjClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Bank_MyFragment target = this.target;
    // Reading the field into a local before nulling it lets the rest of unbind clear the fragment
    // while this binding already reports itself as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerFw = null;
    target.recyclerGy = null;
    target.scoreSum = null;
    target.serverTime = null;
    target.scoreGoods = null;
    target.scoreServer = null;
    target.tosign = null;
    target.todo = null;
    target.toreturn = null;
    target.zhiyuanz = null;
    target.uersName = null;
    target.noZhiyuanz = null;
    target.myPhoto = null;
    target.toQd = null;
    target.toWc = null;
    target.toPj = null;

    // Each anonymous listener captures target, so leaving it attached would keep the fragment
    // reachable from its views after unbind.
    toQdClick.setOnClickListener(null);
    toQdClick = null;
    toWcClick.setOnClickListener(null);
    toWcClick = null;
    toPjClick.setOnClickListener(null);
    toPjClick = null;
  }
}
