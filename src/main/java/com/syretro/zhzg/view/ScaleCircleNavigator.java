/*
 * Draws circleCount dots in a centered row and enlarges the one at the position last passed to
 * onPageSelected, 0 at first. Colours start at 0, which draws nothing visible, until their setters
 * are called. Taps are matched to dots by horizontal distance only.
 */
package com.syretro.zhzg.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * A row of circles for a pager: the selected one is drawn larger and in its own colour; tapping a circle reports it.
 */
public class ScaleCircleNavigator extends View implements IPagerNavigator {

    public interface OnCircleClickListener {
        void onClick(int index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int circleCount;
    private int normalColor;
    private int selectedColor;
    private int selected;
    private OnCircleClickListener listener;

    public ScaleCircleNavigator(Context context) {
        super(context);
        // Radius is 4 dp in pixels; the selected dot is drawn at 1.5 times that.
        radius = 4 * context.getResources().getDisplayMetrics().density;
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
        invalidate();
    }

    public void setNormalCircleColor(int color) {
        normalColor = color;
    }

    public void setSelectedCircleColor(int color) {
        selectedColor = color;
    }

    public void setCircleClickListener(OnCircleClickListener listener) {
        this.listener = listener;
    }

    private float centerX(int i) {
        float spacing = radius * 4;
        // Centers are four radii apart around the middle: width 200 and radius 4 put three dots at
        // 84, 100 and 116.
        return getWidth() / 2f - spacing * (circleCount - 1) / 2f + spacing * i;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < circleCount; i++) {
            paint.setColor(i == selected ? selectedColor : normalColor);
            canvas.drawCircle(centerX(i), getHeight() / 2f, i == selected ? radius * 1.5f : radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            for (int i = 0; i < circleCount; i++) {
                // Each dot within two radii of the tap is reported; with centers four radii apart,
                // a tap exactly midway reports both neighbours.
                if (Math.abs(event.getX() - centerX(i)) <= radius * 2) {
                    listener.onClick(i);
                }
            }
        }
        // Consuming events only when a listener exists is what lets the ACTION_UP of a tap reach
        // this method at all.
        return listener != null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
