/*
 * Draws the scan overlay. It centres a square two thirds of the shorter side, darkens everything
 * around it, moves a green line down inside it and outlines it in green. It then schedules its own
 * redraw 40 ms later to animate the line.
 */
package lx.lib.zxinglib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 扫码框：框外变暗，框内一条上下移动的扫描线
 */
public final class ViewfinderView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int laser;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example, a 1080×1920 view gives side 720, left 180 and top 600.
        int w = getWidth(), h = getHeight(), side = Math.min(w, h) * 2 / 3;
        // A view that has not been laid out yet draws nothing and schedules no redraw.
        if (side <= 0) {
            return;
        }
        int left = (w - side) / 2, top = (h - side) / 2, right = left + side, bottom = top + side;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, w, top, paint);
        canvas.drawRect(0, top, left, bottom, paint);
        canvas.drawRect(right, top, w, bottom, paint);
        canvas.drawRect(0, bottom, w, h, paint);
        paint.setColor(Color.GREEN);
        // The line moves 8 px per frame and wraps to 0 at side. With side 720 one sweep takes 90
        // frames, about 3.6 s.
        laser = (laser + 8) % side;
        canvas.drawRect(left + 10, top + laser, right - 10, top + laser + 4, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        canvas.drawRect(left, top, right, bottom, paint);
        // Only the square is invalidated, because the mask around it does not change between
        // frames.
        postInvalidateDelayed(40, left, top, right, bottom);
    }
}
