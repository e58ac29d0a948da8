/*
 * Draws a full background ring and an arc for progress, recomputing the ring from the view size on
 * each draw.
 */
package com.syretro.zhzg.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 录像按钮外的圆环：灰色底环上按 progress（0-100）画出红色进度
 */
public class RoundProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    public void setProgress(int progress) {
        // Clamped, so -5 becomes 0 and 150 becomes 100.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = paint.getStrokeWidth() / 2;
        // The radius is inset by half the stroke so the ring stays inside the view: 100 px wide
        // with density 2 gives stroke 12 and radius 44.
        float r = Math.min(getWidth(), getHeight()) / 2f - half;
        oval.set(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r);
        paint.setColor(Color.parseColor("#80ffffff"));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#ff4040"));
        // Starts at the top and sweeps clockwise 3.6 degrees per point, so 25 covers 90 degrees.
        canvas.drawArc(oval, -90, progress * 3.6f, false, paint);
    }
}
