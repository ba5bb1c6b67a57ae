/*
 * Builds a small red rounded label and, when created, lifts the target out of its parent into a
 * new FrameLayout put at the target's old index with the target's old layout params. The target
 * fills that container and the badge floats at its top right. setBadgeMargin depends on this
 * FrameLayout placement.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 描述:
 * 角标：挂在目标 View 右上角的圆角数字。创建时把目标放进一个 FrameLayout（占目标原来的位置），
 * 角标叠在其右上角，开始时隐藏，show()/hide() 控制显示。
 */
public class BadgeView extends TextView {

    private final GradientDrawable background = new GradientDrawable();

    public BadgeView(Context context, View target) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        // Corner radius is 10 dp, e.g. 30 px at density 3.
        background.setCornerRadius(10 * density);
        background.setColor(Color.RED);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        setMinWidth((int) (16 * density));
        setPadding((int) (4 * density), 0, (int) (4 * density), 0);
        setVisibility(GONE);
        attach(target);
    }

    private void attach(View target) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
        // A target with no parent yet is not wrapped, and the badge is then added to no layout, so
        // show() has nothing visible to reveal.
        if (target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams targetLp = target.getLayoutParams();
            // Index and params are read before removal so the container takes exactly the target's
            // place; the target must leave its parent before it can join the container.
            parent.removeView(target);
            FrameLayout container = new FrameLayout(getContext());
            container.setId(target.getId() == View.NO_ID ? View.NO_ID : View.generateViewId());
            parent.addView(container, index, targetLp);
            container.addView(target, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this, lp);
        }
    }

    public void setBadgeBackgroundColor(int color) {
        background.setColor(color);
        // Set again so the view takes the recoloured drawable.
        setBackground(background);
    }

    /**
     * The gap, in pixels, between the badge and the target's top right corner.
     */
    public void setBadgeMargin(int margin) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Only a badge that attach placed in the FrameLayout has these params; otherwise the
        // margin is ignored.
        if (lp instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) lp).setMargins(0, margin, margin, 0);
            setLayoutParams(lp);
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
