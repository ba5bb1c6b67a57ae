// Stand-in for SwipyRefreshLayout (com.orangegangsters.github.swipyrefreshlayout), in the form the
// app was written against: a layout around one scrolling child that reports a pull down at its top
// or a pull up at its bottom as a refresh from that edge, shows a spinner while refreshing, and
// stops loading more from the bottom once isNoMoreData is set, showing a tip there instead.
package com.orangegangsters.github.swipyrefreshlayout.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SwipyRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh(SwipyRefreshLayoutDirection direction);
    }

    /** Set by the screens when the last page has come: a pull up then loads nothing more. */
    public boolean isNoMoreData;

    private SwipyRefreshLayoutDirection direction = SwipyRefreshLayoutDirection.TOP;
    private OnRefreshListener listener;
    private boolean refreshing;
    private final ProgressBar spinner;
    private final TextView tips;
    private final int touchSlop;
    private float downY;

    public SwipyRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (attrs != null) {
            direction = SwipyRefreshLayoutDirection.values()[attrs.getAttributeIntValue(
                    "http://schemas.android.com/apk/res-auto", "srl_direction", 0)];
        }
        spinner = new ProgressBar(context);
        spinner.setVisibility(GONE);
        tips = new TextView(context);
        tips.setText("没有更多了");
        tips.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.TOP));
        addView(tips, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setDirection(SwipyRefreshLayoutDirection direction) {
        this.direction = direction;
    }

    public SwipyRefreshLayoutDirection getDirection() {
        return direction;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        spinner.setVisibility(refreshing ? VISIBLE : GONE);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setColorSchemeResources(int... colorResIds) {
    }

    public void setTextTipsColor(int color) {
        tips.setTextColor(color);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != spinner && child != tips) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing) {
            return edgeOf(ev.getY() - downY) != null;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return true;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && !refreshing) {
            pull(ev.getY() - downY);
        }
        return true;
    }

    /** A finished pull of dy pixels (positive = down): refreshes from the edge it was made at. */
    public void pull(float dy) {
        SwipyRefreshLayoutDirection edge = edgeOf(dy);
        if (edge == null) {
            return;
        }
        setRefreshing(true);
        if (listener != null) {
            listener.onRefresh(edge);
        }
    }

    private SwipyRefreshLayoutDirection edgeOf(float dy) {
        View content = content();
        if (dy > touchSlop && direction != SwipyRefreshLayoutDirection.BOTTOM
                && (content == null || !content.canScrollVertically(-1))) {
            return SwipyRefreshLayoutDirection.TOP;
        }
        if (dy < -touchSlop && direction != SwipyRefreshLayoutDirection.TOP
                && (content == null || !content.canScrollVertically(1))) {
            tips.setVisibility(isNoMoreData ? VISIBLE : GONE);
            return isNoMoreData ? null : SwipyRefreshLayoutDirection.BOTTOM;
        }
        return null;
    }
}
