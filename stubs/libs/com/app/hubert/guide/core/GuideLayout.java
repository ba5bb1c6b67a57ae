// Stand-in part of NewbieGuide (com.app.hubert.guide.core), which no registry serves: one guide
// page on screen: a dimmed overlay with holes over the highlighted views, each hint layout placed
// beside its highlight; a tap ends the page (after its exit animation).
package com.app.hubert.guide.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

/**
 * Draws one guide page: onDraw darkens the whole view, then clears each highlight's area (the
 * view's bounds grown by its padding on all sides) with a CLEAR paint, which shows as a hole
 * because the constructor gives this view a software layer. Each hint layout is inflated as a
 * child tagged with its HighLight, and onLayout places it gap pixels off the side its gravity
 * names, with any gravity but LEFT, RIGHT or TOP going below. The first tap's ACTION_UP runs
 * onDone, after the exit animation if there is one, and the ending flag ignores later taps.
 */
class GuideLayout extends FrameLayout {

    private final GuidePage page;
    private final Runnable onDone;
    private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean ending;

    GuideLayout(Context context, GuidePage page, Runnable onDone) {
        super(context);
        this.page = page;
        this.onDone = onDone;
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setClickable(true);
        for (HighLight highLight : page.highLights) {
            if (highLight.relativeGuide != null) {
                View hint = LayoutInflater.from(context).inflate(highLight.relativeGuide.layoutResId, this, false);
                hint.setTag(highLight);
                addView(hint);
            }
        }
    }

    /** The highlighted view's bounds in this layout, grown by its padding. */
    private RectF bounds(HighLight highLight) {
        int[] mine = new int[2];
        int[] target = new int[2];
        getLocationInWindow(mine);
        highLight.view.getLocationInWindow(target);
        float left = target[0] - mine[0] - highLight.padding;
        float top = target[1] - mine[1] - highLight.padding;
        return new RectF(left, top, left + highLight.view.getWidth() + 2 * highLight.padding,
                top + highLight.view.getHeight() + 2 * highLight.padding);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        for (int i = 0; i < getChildCount(); i++) {
            View hint = getChildAt(i);
            HighLight highLight = (HighLight) hint.getTag();
            RectF rect = bounds(highLight);
            int gap = highLight.relativeGuide.padding;
            int x = (int) rect.left;
            int y = (int) rect.top;
            switch (highLight.relativeGuide.gravity) {
                case Gravity.LEFT:
                    x = (int) rect.left - hint.getMeasuredWidth() - gap;
                    break;
                case Gravity.RIGHT:
                    x = (int) rect.right + gap;
                    break;
                case Gravity.TOP:
                    y = (int) rect.top - hint.getMeasuredHeight() - gap;
                    break;
                default:
                    y = (int) rect.bottom + gap;
                    break;
            }
            hint.layout(x, y, x + hint.getMeasuredWidth(), y + hint.getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.parseColor("#B0000000"));
        for (HighLight highLight : page.highLights) {
            RectF rect = bounds(highLight);
            switch (highLight.shape) {
                case CIRCLE:
                    canvas.drawCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2, clear);
                    break;
                case OVAL:
                    canvas.drawOval(rect, clear);
                    break;
                case ROUND_RECTANGLE:
                    canvas.drawRoundRect(rect, highLight.round, highLight.round, clear);
                    break;
                default:
                    canvas.drawRect(rect, clear);
                    break;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (ending) {
            return true;
        }
        ending = true;
        Animation exit = page.exitAnimation;
        if (exit == null) {
            onDone.run();
            return true;
        }
        exit.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                post(onDone);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        startAnimation(exit);
        return true;
    }
}
