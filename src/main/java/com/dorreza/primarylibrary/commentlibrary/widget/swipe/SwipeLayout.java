/*
 * A pull-to-refresh container. The header text view is added as a child in the constructor, and
 * content() treats the first other child as the content. onInterceptTouchEvent takes over a
 * gesture only once the finger has moved down past the touch slop while the content cannot scroll
 * further up. onTouchEvent then moves the content by translationY, and on release either holds it
 * at refreshDistance and calls onRefresh, or slides it back to 0. While refreshing is true, touch
 * handling is left to FrameLayout and the content, until endRefresh clears the flag.
 */
package com.dorreza.primarylibrary.commentlibrary.widget.swipe;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;

/**
 * 描述:
 * 下拉刷新布局。内容（第一个子 View）已在顶部时向下拉，内容随手指下移；
 * 拉过刷新距离后松手进入刷新状态并回调 onRefresh，直到 endRefresh() 才收回。
 */
public class SwipeLayout extends FrameLayout {

    private OnRefreshListener onRefreshListener;
    private boolean refreshEnabled = true;
    private boolean refreshing;

    private final TextView headerTxt;
    private final int refreshDistance;
    private final int touchSlop;
    private float downY;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 60dp in pixels, for example 180 px at density 3. It is both the header's height and the
        // drag offset needed to trigger a refresh.
        refreshDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        // The smallest movement the system counts as a drag, so taps and small jitter still reach
        // the content.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerTxt = new TextView(context);
        headerTxt.setGravity(Gravity.CENTER);
        headerTxt.setTextColor(Color.GRAY);
        headerTxt.setVisibility(INVISIBLE);
        // Added before the inflated content, so it sits behind it and the content slides over it.
        addView(headerTxt, new LayoutParams(LayoutParams.MATCH_PARENT, refreshDistance, Gravity.TOP));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Ends a refresh: the content slides back to the top.
     */
    public void endRefresh() {
        // The flag is cleared before moveContent so that offset 0 picks the idle label and hides
        // the header.
        refreshing = false;
        moveContent(0);
    }

    /**
     * Returns null while there are no children besides the header, and every caller checks for
     * that.
     */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != headerTxt) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private void moveContent(float offset) {
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
        // The refreshing label takes priority. Otherwise the label switches at refreshDistance:
        // with a distance of 180, offset 179 gives the first pull label and 180 gives the release
        // label.
        headerTxt.setText(refreshing ? "正在刷新..." : offset >= refreshDistance ? "松开刷新" : "下拉刷新");
        headerTxt.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // No stealing while disabled or refreshing, so the content keeps every touch and dragging
        // is not updated.
        if (!refreshEnabled || refreshing) {
            return false;
        }
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // downY is recorded here as well, because when a child consumes the DOWN event
                // onTouchEvent never sees it, yet the drag must be measured from this point.
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // All three conditions are needed: a downward move larger than the slop, a content
                // view, and content already at its top. Upward moves never start a drag.
                if (ev.getY() - downY > touchSlop && content != null && !content.canScrollVertically(-1)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        // Returning true steals the rest of the gesture: the child receives CANCEL and later
        // events go to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!refreshEnabled || refreshing) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming a DOWN that no child took keeps the following MOVE and UP events coming
                // to this layout.
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Half the finger's travel, up to twice the refresh distance.
                moveContent(Math.max(0, Math.min((ev.getY() - downY) / 2, refreshDistance * 2)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                View content = content();
                // Only UP can start a refresh; CANCEL always slides back, even past the distance.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && content != null
                        && content.getTranslationY() >= refreshDistance) {
                    // The flag is set before moveContent, so the header shows the refreshing
                    // label, and before onRefresh, so further drags are blocked until endRefresh.
                    refreshing = true;
                    moveContent(refreshDistance);
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh();
                    }
                } else {
                    moveContent(0);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
