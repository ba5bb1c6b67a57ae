// Stand-in for WheelIndicatorView (com.dlazaro66.wheelindicatorview.WheelIndicatorView), which no
// registry serves: a ring drawn over a grey track, filled up to a percentage and shared among its
// items by weight; startItemsAnimation() grows the ring from empty to that fill.
package com.dlazaro66.wheelindicatorview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * onDraw draws a grey ring, then clockwise arcs from the top whose total sweep is 360 ×
 * filledPercent / 100 × animation progress. Each item gets a share of that sweep by weight: for
 * example, 50% with weights 1 and 3 gives arcs of 45 and 135 degrees. If the total weight is 0 or
 * less, only the grey ring is drawn.
 */
public class WheelIndicatorView extends View {

    public List<WheelIndicatorItem> wheelIndicatorItems = new ArrayList<>();

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private double mFilledPercent = 100;
    private float mProgress = 1f;

    public WheelIndicatorView(Context context) {
        this(context, null);
    }

    public WheelIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
    }

    public void addWheelIndicatorItem(WheelIndicatorItem item) {
        wheelIndicatorItems.add(item);
        invalidate();
    }

    /** How much of the ring is filled, from 0 to 100. */
    public void setFilledPercent(double filledPercent) {
        mFilledPercent = Math.max(0, Math.min(100, filledPercent));
        invalidate();
    }

    public void startItemsAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        mOval.set((getWidth() - size) / 2 + half, (getHeight() - size) / 2 + half,
                (getWidth() + size) / 2 - half, (getHeight() + size) / 2 - half);
        mPaint.setColor(Color.parseColor("#E0E0E0"));
        canvas.drawArc(mOval, 0, 360, false, mPaint);
        float total = 0;
        for (WheelIndicatorItem item : wheelIndicatorItems) {
            total += item.weight;
        }
        if (total <= 0) {
            return;
        }
        float sweep = (float) (360 * mFilledPercent / 100) * mProgress;
        float start = -90;
        for (WheelIndicatorItem item : wheelIndicatorItems) {
            float part = sweep * item.weight / total;
            mPaint.setColor(item.color);
            canvas.drawArc(mOval, start, part, false, mPaint);
            start += part;
        }
    }
}
