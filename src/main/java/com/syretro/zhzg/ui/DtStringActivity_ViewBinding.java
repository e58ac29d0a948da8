/*
 * Connects DtStringActivity's WebView field to its view and sends back-button clicks to Back.
 * unbind detaches the listener and clears both the field and the stored activity.
 */
package com.syretro.zhzg.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syretro.zhzg.R;

public class DtStringActivity_ViewBinding implements Unbinder {
	private DtStringActivity target;

	private View view2131296412;

	@UiThread
	public DtStringActivity_ViewBinding(DtStringActivity target) {
		// The one-argument form looks up views under the activity window's decor view.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public DtStringActivity_ViewBinding(final DtStringActivity target, View source) {
		this.target = target;

		View view;
		// Fails at once if the layout has no WebView with this id.
		target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", WebView.class);
		view = Utils.findRequiredView(source, R.id.button_back, "method 'Back'");
		view2131296412 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.Back(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		DtStringActivity target = this.target;
		// A second unbind call throws, because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.textView = null;

		view2131296412.setOnClickListener(null);
		view2131296412 = null;
	}
}
