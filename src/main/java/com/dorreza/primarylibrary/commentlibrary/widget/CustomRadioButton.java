/*
 * Draws the normal button, then a red dot on top whenever showRedPoint is set; setShowRedPoint
 * redraws only when the flag actually changes.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * 描述:
 * 底部导航的单选按钮，可在右上角显示一个小红点（有未读消息）
 */
public class CustomRadioButton extends RadioButton {

    private boolean showRedPoint;
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomRadioButton(Context context) {
        this(context, null);
    }

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        pointPaint.setColor(Color.RED);
    }

    public void setShowRedPoint(boolean show) {
        if (showRedPoint != show) {
            showRedPoint = show;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showRedPoint) {
            // Radius is 4 dp; x sits two thirds across (1/2 + 1/6) and y two radii below the top
            // padding, e.g. width 180 at density 3 gives a 12 px dot at x 120, y paddingTop + 24.
            float radius = 4 * getResources().getDisplayMetrics().density;
            // Beside the top right of the centred text or icon.
            canvas.drawCircle(getWidth() / 2f + getWidth() / 6f, getPaddingTop() + radius * 2, radius, pointPaint);
        }
    }
}
