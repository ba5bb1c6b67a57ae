/*
 * Draws a horizontal row of filled dots whose count and highlighted index are set from outside.
 * setNumber changes the width, so it requests a new layout as well as a redraw, while setPosition
 * only redraws. onMeasure and onDraw share the same radius, gap and padding, so each dot falls
 * inside the measured size.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.zhucebao;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of dots under a carousel: one per item, the one at the current position highlighted.
 */
public class BannerIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private int number;
    private int position;

    public BannerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Dot sizes are fixed in dp: a radius of 3dp and a gap of 6dp, converted to pixels by the
        // screen density.
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 6 * density;
    }

    public void setNumber(int number) {
        this.number = number;
        requestLayout();
        invalidate();
    }

    public void setPosition(int position) {
        this.position = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is number × diameter plus (number − 1) gaps; at density 2 with 5 dots this gives
        // 5×12 + 4×12 = 108 px, plus padding. With 0 dots, Math.max keeps the gap term at 0.
        int width = (int) (number * 2 * radius + Math.max(0, number - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < number; i++) {
            // A position outside 0..number−1 leaves every dot in the plain colour.
            paint.setColor(i == position ? Color.parseColor("#FF8A00") : Color.parseColor("#D8D8D8"));
            // Dot i is centred at paddingLeft + radius + i × (diameter + gap); at density 2, dot 2
            // sits at 6 + 2×24 = 54 px past the left padding.
            float cx = getPaddingLeft() + radius + i * (2 * radius + gap);
            canvas.drawCircle(cx, getPaddingTop() + radius, radius, paint);
        }
    }
}
