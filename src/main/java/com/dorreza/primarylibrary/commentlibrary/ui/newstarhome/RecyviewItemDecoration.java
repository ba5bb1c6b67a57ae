/*
 * Adds spacing around the items of a RecyclerView whose layout manager must be a
 * LinearLayoutManager, because getItemOffsets casts to it. In vertical lists every item gets a top
 * gap and side gaps; in horizontal lists every item gets a left gap plus top and bottom gaps. Only
 * the last item also gets the closing bottom or right gap.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyviewItemDecoration extends RecyclerView.ItemDecoration {
    private int leftRight,topBottom;
    public RecyviewItemDecoration(int leftRight,int topBottom){
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
            //设置item上下的间隔
            if (parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1)
                outRect.bottom = topBottom;
            outRect.top = topBottom;
            //设置左右间隔
            outRect.left = leftRight;
            outRect.right = leftRight;
        } else {
            //设置item左右的间隔
            if (parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1) {
                outRect.right = leftRight;
            }
            outRect.top = topBottom;
            outRect.left = leftRight;
            outRect.bottom = topBottom;
        }
    }
}
