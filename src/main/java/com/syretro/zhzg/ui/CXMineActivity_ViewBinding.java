/*
 * Connects CXMineActivity's list and swipe-layout fields to views in its layout and sends
 * back-button clicks to its OnClick method. unbind undoes all of this once.
 */
package com.syretro.zhzg.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;

public class CXMineActivity_ViewBinding implements Unbinder {
	private CXMineActivity target;

	/**
	 * Holds the back button so unbind can remove its listener.
	 */
	private View view2131296412;

	@UiThread
	public CXMineActivity_ViewBinding(CXMineActivity target) {
		// Without an explicit root, views are looked up under the activity window's decor view.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public CXMineActivity_ViewBinding(final CXMineActivity target, View source) {
		this.target = target;

		View view;
		target.rec = Utils.findRequiredViewAsType(source, R.id.report_rec, "field 'rec'", RecyclerView.class);
		target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
		view = Utils.findRequiredView(source, R.id.button_back, "method 'OnClick'");
		view2131296412 = view;
		// DebouncingOnClickListener ignores rapid repeat clicks, so a double tap finishes the
		// activity only once.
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
		CXMineActivity target = this.target;
		// unbind can run only once; a second call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rec = null;
		target.mSwipeRefreshLayout = null;

		view2131296412.setOnClickListener(null);
		view2131296412 = null;
	}
}
