/*
 * A LinearLayoutManager for a banner, never reversed. getCurrentPosition decides which item counts
 * as shown, and when infinite is on, smoothScrollToPosition wraps the target by the item count.
 */
package com.example.yougusdk.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Description : 轮播列表的布局：一项接一项地滚动；无限循环时滚过最后一项回到第一项
 */
public class BannerLayoutManager extends LinearLayoutManager {

    private boolean infinite;

    public BannerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
    }

    /** The item the banner shows now: the first one wholly in view, else the first one in view. */
    public int getCurrentPosition() {
        int position = findFirstCompletelyVisibleItemPosition();
        // While scrolling between two items, none may be wholly in view; then the first partly
        // visible one is used.
        return position == RecyclerView.NO_POSITION ? findFirstVisibleItemPosition() : position;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // With no items, the modulo below would divide by zero.
        if (getItemCount() == 0) {
            return;
        }
        // With 5 items, infinite on and target 5, the scroll goes to 0; with infinite off, the
        // position is passed unchanged.
        super.smoothScrollToPosition(recyclerView, state, infinite ? position % getItemCount() : position);
    }
}
