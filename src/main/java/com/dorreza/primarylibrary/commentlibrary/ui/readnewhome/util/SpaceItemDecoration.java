/*
 * Gives each item of a RecyclerView driven by a GridLayoutManager fixed offsets whose sizes come
 * from the constructor, and picks which edges get them in getItemOffsets according to the layout's
 * orientation.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.util;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int leftRight;
    private int topBottom;

    public SpaceItemDecoration(int leftRight, int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager layoutManager = (GridLayoutManager)parent.getLayoutManager();

        // Each item gets a top gap and equal side gaps, so rows sit topBottom apart; only the last
        // adapter position also gets a bottom gap, which closes the list.
        if(layoutManager.getOrientation() == GridLayoutManager.VERTICAL){
            if(parent.getChildAdapterPosition(view) == layoutManager.getItemCount()-1) {
                outRect.bottom = topBottom;
            }
            outRect.top = topBottom;
            outRect.left = outRect.right=leftRight;
        }else{
            // Horizontal lists mirror this: every item gets left, top and bottom gaps, and only
            // the last item also gets a right gap.
            if(parent.getChildAdapterPosition(view) ==layoutManager.getItemCount()-1) {
                outRect.right=leftRight;
            }
            outRect.top = topBottom;
            outRect.left=leftRight;
            outRect.bottom = topBottom;
        }
    }
}
