// Small working replacement for PhotoView 2.x (com.github.chrisbanes.photoview): the 2.x name over the served 1.2.4 uk.co.senab.photoview.PhotoView.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

public class PhotoView extends uk.co.senab.photoview.PhotoView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 1.2.4's zoom handler takes the touches, so a tap reaches the click listener as a view tap. */
    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        setOnViewTapListener(l == null ? null : (view, x, y) -> l.onClick(view));
    }
}
