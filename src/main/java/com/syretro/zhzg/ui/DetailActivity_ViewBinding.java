/*
 * Connects DetailActivity's version label to its view and routes four click targets: the back
 * button to Back, and the three entries to the shared Click method, which switches on the clicked
 * view's id. Every view with a listener is kept in a field so unbind can detach it, clear the
 * label field and drop the activity reference. unbind may run only once.
 */
package com.syretro.zhzg.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;

public class DetailActivity_ViewBinding implements Unbinder {
	private DetailActivity target;

	/**
	 * Each of these fields holds one clicked view so its listener can be removed in unbind.
	 */
	private View view2131296412;

	private View view2131296564;

	private View view2131296565;

	private View view2131296566;

	@UiThread
	public DetailActivity_ViewBinding(DetailActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public DetailActivity_ViewBinding(final DetailActivity target, View source) {
		this.target = target;

		View view;
		target.cache = Utils.findRequiredViewAsType(source, R.id.cache, "field 'cache'", TextView.class);
		view = Utils.findRequiredView(source, R.id.button_back, "method 'Back'");
		view2131296412 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.Back(p0);
			}
		});
		// dtv1, dtv2 and dtv3 all call Click; the view passed in lets Click pick the action by
		// getId.
		view = Utils.findRequiredView(source, R.id.dtv1, "method 'Click'");
		view2131296564 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.Click(p0);
			}
		});
		// A DebouncingOnClickListener on each entry drops quick repeat taps, so one tap does not
		// open two dialogs.
		view = Utils.findRequiredView(source, R.id.dtv2, "method 'Click'");
		view2131296565 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.Click(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.dtv3, "method 'Click'");
		view2131296566 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.Click(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		DetailActivity target = this.target;
		// Clearing target first makes a second unbind call fail instead of acting on stale views.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.cache = null;

		// Removing each listener stops later clicks from reaching the finished activity.
		view2131296412.setOnClickListener(null);
		view2131296412 = null;
		view2131296564.setOnClickListener(null);
		view2131296564 = null;
		view2131296565.setOnClickListener(null);
		view2131296565 = null;
		view2131296566.setOnClickListener(null);
		view2131296566 = null;
	}
}
