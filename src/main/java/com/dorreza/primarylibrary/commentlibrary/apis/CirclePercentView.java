/*
 * Draws a light gray full circle as the track, then an orange arc over it whose sweep follows the
 * stored percentage. setPercentage clamps the value and asks for a redraw, and onDraw works out
 * the stroke and bounds from the current size on every pass.
 */
package com.dorreza.primarylibrary.commentlibrary.apis;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top with the percentage (0..100) set on it; the recording
 * screen animates its "percentage" property over the recording time.
 */
public class CirclePercentView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private float percentage;

    public CirclePercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public float getPercentage() {
        return percentage;
    }

    public void setPercentage(float percentage) {
        // Values outside 0..100 are pinned, so 130 draws a full ring and -5 draws none; invalidate
        // then schedules onDraw with the new value.
        this.percentage = Math.max(0, Math.min(100, percentage));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a twelfth of the shorter side, so a 240 by 300 view gets a 20 px stroke.
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        paint.setStrokeWidth(stroke);
        // Insetting by half the stroke keeps the thick line inside the view rather than clipped at
        // its edges.
        ring.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(ring, 0, 360, false, paint);
        paint.setColor(Color.rgb(0xff, 0x66, 0x47));
        // Angle -90 is twelve o'clock, and 3.6 degrees per percent maps 100 to 360, so 25 sweeps
        // 90 degrees clockwise.
        canvas.drawArc(ring, -90, percentage * 3.6f, false, paint);
    }
}
