/*
 * Keeps one float value, clamped to minValue..maxValue, under a fixed pointer at the horizontal
 * centre. Dragging changes the value by one unit per itemSpacing pixels and lifting the finger
 * rounds it to a whole tick. onDraw puts each integer tick at centreX + (tick − value) ×
 * itemSpacing, so the ruler slides while the pointer stays still. Until initViewParam runs, the
 * value is 0 in the range 0..100.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 描述:
 * 可左右拖动的刻度尺。每个刻度是 1，每 spanValue 个刻度一条长线并标数字，半程一条中线；
 * 中间的指针所指的值随拖动变化，在 min~max 之内，变化时回调 OnValueChangeListener。
 */
public class DecimalScaleRulerView extends View {

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    /**
     * Default sizes in pixels, kept until setParam replaces them; itemSpacing also converts drag
     * distance into value.
     */
    private float itemSpacing = 20;
    private float maxLineHeight = 64;
    private float middleLineHeight = 48;
    private float minLineHeight = 28;
    private float textMarginTop = 18;
    private float textSize = 30;

    private float value;
    private float minValue;
    private float maxValue = 100;
    private int spanValue = 10;

    private float lastX;
    private OnValueChangeListener valueChangeListener;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DecimalScaleRulerView(Context context) {
        this(context, null);
    }

    public DecimalScaleRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.GRAY);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        pointerPaint.setColor(Color.parseColor("#2E7D32"));
    }

    /**
     * Sizes in pixels: the gap between ticks, the heights of the long, middle and short lines, the
     * gap between the long line and its number, and the number's text size.
     */
    public void setParam(float itemSpacing, float maxLineHeight, float middleLineHeight, float minLineHeight,
                         float textMarginTop, float textSize) {
        this.itemSpacing = itemSpacing;
        this.maxLineHeight = maxLineHeight;
        this.middleLineHeight = middleLineHeight;
        this.minLineHeight = minLineHeight;
        this.textMarginTop = textMarginTop;
        this.textSize = textSize;
        invalidate();
    }

    /**
     * The value under the pointer at first, the range, and how many ticks lie between two
     * numbered lines.
     */
    public void initViewParam(float defaultValue, float minValue, float maxValue, int spanValue) {
        this.minValue = minValue;
        // A max below min is raised to min, so the range collapses to one value rather than
        // inverting clamp.
        this.maxValue = Math.max(minValue, maxValue);
        // spanValue is used with %, so it is kept at 1 or more to avoid a division by zero.
        this.spanValue = Math.max(1, spanValue);
        // Clamped only after the new bounds are set, so the start value always falls inside them.
        this.value = clamp(defaultValue);
        invalidate();
    }

    public void setValueChangeListener(OnValueChangeListener listener) {
        this.valueChangeListener = listener;
    }

    private float clamp(float v) {
        return Math.max(minValue, Math.min(maxValue, v));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Dragging left moves the ruler left, so larger values come under the pointer.
                float moved = clamp(value + (lastX - event.getX()) / itemSpacing);
                // lastX moves on every event, so each move adds only the distance since the
                // previous one.
                lastX = event.getX();
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // On release 12.4 becomes 12; clamping after rounding keeps a fractional bound
                    // such as max 99.5 from being passed by a rounded 100.
                    moved = clamp(Math.round(moved));
                }
                // The listener fires only on a real change, which includes the snap on release.
                if (moved != value) {
                    value = moved;
                    invalidate();
                    if (valueChangeListener != null) {
                        valueChangeListener.onValueChange(value);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        // Line width is an eighth of the spacing but at least 1 px.
        linePaint.setStrokeWidth(Math.max(1, itemSpacing / 8));
        textPaint.setTextSize(textSize);
        // Only ticks within half a view width of the value are drawn, e.g. width 400, spacing 20,
        // value 37.5: centreX 200 covers 10 units, so ticks 27 to 48.
        int first = (int) Math.max(minValue, Math.floor(value - centerX / itemSpacing));
        int last = (int) Math.min(maxValue, Math.ceil(value + centerX / itemSpacing));
        for (int tick = first; tick <= last; tick++) {
            float x = centerX + (tick - value) * itemSpacing;
            float height;
            // With span 10, ticks 0, 10, 20 get long numbered lines; 5, 15 get middle lines only
            // because 10 is even, and an odd span has no middle lines.
            if (tick % spanValue == 0) {
                height = maxLineHeight;
                // The baseline sits one text size below the margin, so the digits begin about
                // textMarginTop under the long line.
                canvas.drawText(String.valueOf(tick), x, maxLineHeight + textMarginTop + textSize, textPaint);
            } else if (spanValue % 2 == 0 && tick % (spanValue / 2) == 0) {
                height = middleLineHeight;
            } else {
                height = minLineHeight;
            }
            canvas.drawLine(x, 0, x, height, linePaint);
        }
        pointerPaint.setStrokeWidth(Math.max(2, itemSpacing / 4));
        // The pointer is as tall as a long line and drawn last, over the ticks.
        canvas.drawLine(centerX, 0, centerX, maxLineHeight, pointerPaint);
    }
}
