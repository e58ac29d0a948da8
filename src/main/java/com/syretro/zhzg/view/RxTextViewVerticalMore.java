/*
 * A ViewFlipper set to change views every 3000 ms, each change taking 500 ms: the new view rises
 * from one own height below and the old one leaves by one height upward.
 */
package com.syretro.zhzg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * A vertical ticker: shows the given views one at a time, the next sliding up into place every few seconds.
 */
public class RxTextViewVerticalMore extends ViewFlipper {

    public RxTextViewVerticalMore(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        a.setDuration(500);
        return a;
    }

    public void setViews(List<View> views) {
        // Stops flipping before swapping children; flipping restarts only with two or more views,
        // so one view stays still and an empty list leaves nothing shown.
        stopFlipping();
        removeAllViews();
        for (View view : views) {
            addView(view);
        }
        if (views.size() > 1) {
            startFlipping();
        }
    }
}
