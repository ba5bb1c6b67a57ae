/*
 * Overrides smoothScrollToPosition to run a fresh LinearSmoothScroller whose snap preference is
 * the start edge on both axes. The target item therefore glides to the left or top edge, instead
 * of the default, which can stop it at the far edge when scrolling forward.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.zhucebao;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager whose smoothScrollToPosition glides to the item and stops with it at the start.
 */
public class SmoothLinearLayoutManager extends LinearLayoutManager {

    public SmoothLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is built for every call, because each LinearSmoothScroller runs toward
        // one target only.
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getHorizontalSnapPreference() {
                return SNAP_TO_START;
            }

            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        // The target must be set before startSmoothScroll, which hands the scroller to the
        // RecyclerView.
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
