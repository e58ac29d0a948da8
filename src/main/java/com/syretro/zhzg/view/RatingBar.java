/*
 * Builds one ImageView per star in setStarCount and fills the first stars in setStar; the two
 * drawables must be set before either call, since images are only assigned there. A tap on star n,
 * after setmClickable(true), rates n and reports it to the listener.
 */
package com.syretro.zhzg.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 星级评分条：点击第 n 颗星评为 n 星
 */
public class RatingBar extends LinearLayout {
    public interface OnRatingChangeListener {
        void onRatingChange(float RatingCount);
    }

    private Drawable emptyDrawable;
    private Drawable fillDrawable;
    private float star;
    private boolean clickable;
    private OnRatingChangeListener listener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStarEmptyDrawable(Drawable drawable) {
        emptyDrawable = drawable;
    }

    public void setStarFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
    }

    /** 只支持整星 */
    public void halfStar(boolean half) {
    }

    public void setmClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public void setStarCount(int count) {
        removeAllViews();
        for (int i = 0; i < count; i++) {
            final int n = i + 1;
            ImageView image = new ImageView(getContext());
            image.setPadding(6, 6, 6, 6);
            image.setOnClickListener(v -> {
                if (clickable) {
                    setStar(n);
                    if (listener != null) {
                        listener.onRatingChange(star);
                    }
                }
            });
            addView(image);
        }
        // Reapplies the current rating to the new stars, so changing the count keeps it.
        setStar(star);
    }

    public void setStar(float star) {
        this.star = star;
        for (int i = 0; i < getChildCount(); i++) {
            // Star i is filled when i < star, so 2.5 fills indices 0 to 2, three stars; each image
            // gets its own drawable from the shared constant state.
            Drawable d = i < star ? fillDrawable : emptyDrawable;
            ((ImageView) getChildAt(i)).setImageDrawable(d == null ? null : d.getConstantState().newDrawable());
        }
    }
}
