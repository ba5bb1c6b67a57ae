/*
 * Builds a vertical column inside the ScrollView whose first child is a frame holding the zoom
 * view behind the header view, with the content view added below. The pull gesture stays off until
 * setHeaderViewSize gives a positive resting height. From then on, a downward drag at scroll
 * position 0 stretches the frame and is consumed, and lifting the finger animates the frame back.
 */
package com.dorreza.primarylibrary.commentlibrary.widget.pulltozoomview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * 描述:
 * 顶部可下拉放大的滚动视图：头部区域底层是 zoomView（背景图），上层是 headerView，
 * 下面接 scrollContentView。已滚到顶时继续下拉，头部区域随手指变高，zoomView 跟着放大；松手后弹回。
 */
public class PullToZoomScrollViewEx extends ScrollView {

    private final LinearLayout root;
    private final FrameLayout headerContainer;
    private View zoomView;
    private View headerView;
    private View contentView;
    private int headerHeight;
    private float downY = -1;

    public PullToZoomScrollViewEx(Context context) {
        this(context, null);
    }

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Turns off the edge effect that would otherwise show while pulling at the top.
        setOverScrollMode(OVER_SCROLL_NEVER);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        headerContainer = new FrameLayout(context);
        root.addView(headerContainer, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The column is the ScrollView's single child; every view the setters add goes inside it.
        addView(root, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setZoomView(View zoomView) {
        if (this.zoomView != null) {
            headerContainer.removeView(this.zoomView);
        }
        this.zoomView = zoomView;
        // Index 0 places the zoom view behind any header view in the frame.
        headerContainer.addView(zoomView, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setHeaderView(View headerView) {
        if (this.headerView != null) {
            headerContainer.removeView(this.headerView);
        }
        this.headerView = headerView;
        headerContainer.addView(headerView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setHeaderViewSize(int width, int height) {
        // headerHeight is the resting height the pull starts from and springs back to.
        headerHeight = height;
        ViewGroup.LayoutParams lp = headerContainer.getLayoutParams();
        lp.width = width;
        lp.height = height;
        headerContainer.setLayoutParams(lp);
    }

    public void setScrollContentView(View contentView) {
        if (this.contentView != null) {
            root.removeView(this.contentView);
        }
        this.contentView = contentView;
        root.addView(contentView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void setHeaderContainerHeight(int height) {
        ViewGroup.LayoutParams lp = headerContainer.getLayoutParams();
        lp.height = height;
        headerContainer.setLayoutParams(lp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (headerHeight > 0) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (getScrollY() == 0) {
                        if (downY < 0) {
                            downY = ev.getY();
                        }
                        // downY is set on the first move seen at the top, and half the finger
                        // travel is applied, so a 100 px drag makes the frame 50 px taller.
                        float pulled = (ev.getY() - downY) / 2;
                        if (pulled > 0) {
                            setHeaderContainerHeight(headerHeight + (int) pulled);
                            // Consuming the move keeps the ScrollView from handling it; an upward
                            // or zero pull falls through to normal scrolling.
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Cleared so that the next pull measures from its own first move.
                    downY = -1;
                    int from = headerContainer.getLayoutParams().height;
                    if (from > headerHeight) {
                        // Animates the frame height back to headerHeight over 200 ms, and only
                        // when the frame was stretched.
                        ValueAnimator back = ValueAnimator.ofInt(from, headerHeight);
                        back.setDuration(200);
                        back.addUpdateListener(a -> setHeaderContainerHeight((Integer) a.getAnimatedValue()));
                        back.start();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
