/*
 * Draws a drawable as a divider after every RecyclerView item except the last, and reserves
 * matching space in each item's offsets. For VERTICAL, getItemOffsets adds the drawable's
 * intrinsic height below the item; for any other orientation it adds the intrinsic width to the
 * item's right. onDraw walks the children on screen and puts the drawable into that gap, following
 * margins and translation. A null drawable turns off both the offsets and the drawing.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 描述:
 * RecyclerView 条目之间的分割线，分割线的粗细取 drawable 的固有高（或宽）。
 * orientation 为 LinearLayoutManager.VERTICAL(1) 时画在行与行之间，HORIZONTAL(0) 时画在列与列之间；
 * 最后一个条目后面不画。
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int orientation;

    public DividerItemDecoration(Drawable divider, int orientation) {
        this.divider = divider;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The last item gets no gap: with 5 items, positions 0 to 3 get a divider and position 4
        // does not. A view with no adapter position also gets none.
        if (divider == null || position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            // Any orientation other than VERTICAL is laid out as horizontal.
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Uses the same skip rule as getItemOffsets, so a divider is drawn only where space
            // was reserved.
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The gap starts below the child's bottom margin and moves with translationY as
                // the item animates. For example, bottom 200, margin 8 and translation 0 give a
                // divider from y 208 to 208 plus the drawable height.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                // Spans the list's width inside its left and right padding.
                divider.setBounds(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), top + divider.getIntrinsicHeight());
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                divider.setBounds(left, parent.getPaddingTop(),
                        left + divider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
