/*
 * Computes the spacing around each RecyclerView item by filling the offsets Rect that RecyclerView
 * requests for every child. The constructor that is called picks the mode: the four-side
 * constructor turns on compatible mode, which applies the same fixed left/top/right/bottom to
 * every item, while the other constructors store a horizontal gap, a vertical gap and an optional
 * edge flag. Outside compatible mode, getItemOffsets checks the layout manager type: grid and
 * staggered grid go to the grid routine, linear goes to the linear routine, and any other manager
 * falls back to the fixed four sides.
 */
package com.example.yougusdk.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

open class SpaceItemDecoration : RecyclerView.ItemDecoration {
    private var horizonSpace = 0

    private var verticalSpace = 0

    /**
     * Only the four-int constructor sets this; when it is true the layout manager is never
     * inspected.
     */
    private var compatibleMode = false


    //以下用于兼容模式
    private var left = 0
    private var right = 0
    private var top = 0
    private var bottom = 0

    /**
     * Only the grid routine reads this flag, so it has no effect on linear layouts.
     */
    private var includeEdge = false //网格模式下是否包含两边间距


    constructor(space: Int) {
        this.horizonSpace = space
        this.verticalSpace = space
    }

    constructor(horizonSpace: Int, verticalSpace: Int) {
        this.horizonSpace = horizonSpace
        this.verticalSpace = verticalSpace
    }

    constructor(horizonSpace: Int, verticalSpace: Int, includeEdge: Boolean) {
        this.horizonSpace = horizonSpace
        this.verticalSpace = verticalSpace
        this.includeEdge = includeEdge
    }

    constructor(left: Int, top: Int, right: Int, bottom: Int) {
        this.compatibleMode = true
        this.left = left
        this.right = right
        this.top = top
        this.bottom = bottom
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (compatibleMode) {
            initCompatibleItemOffset(outRect)
        } else {
            val layoutManager: RecyclerView.LayoutManager? = parent.layoutManager
            // The grid check must come before the linear check because GridLayoutManager extends
            // LinearLayoutManager; in the other order, grids would get linear spacing.
            if (layoutManager is GridLayoutManager) {
                val gridLayoutManager: GridLayoutManager =
                    parent.layoutManager as GridLayoutManager
                val orientation = gridLayoutManager.orientation
                val spanCount = gridLayoutManager.spanCount
                initGridItemOffset(position, outRect, spanCount, orientation)
            } else if (layoutManager is LinearLayoutManager) {
                val linearLayoutManager: LinearLayoutManager =
                    parent.layoutManager as LinearLayoutManager
                val orientation = linearLayoutManager.orientation
                initLinearItemOffset(position, outRect, orientation)
            } else if (layoutManager is StaggeredGridLayoutManager) {
                val gridLayoutManager: StaggeredGridLayoutManager =
                    parent.layoutManager as StaggeredGridLayoutManager
                val orientation = gridLayoutManager.orientation
                val spanCount = gridLayoutManager.spanCount
                val spanIndex = (view.layoutParams as StaggeredGridLayoutManager.LayoutParams).spanIndex
                // This replaces the position's own column with the column the item actually landed
                // in, so mod in the grid routine equals spanIndex; e.g. spanCount 3, position 7,
                // spanIndex 0 gives 7 - 1 + 0 = 6, and 6 % 3 = 0.
                initGridItemOffset(position - position % spanCount + spanIndex, outRect, spanCount, orientation)
            } else {
                // Outside compatible mode the four sides are still 0, so items under an
                // unrecognised layout manager get no spacing.
                initCompatibleItemOffset(outRect)
            }
        }
    }

    private fun initCompatibleItemOffset(outRect: Rect) {
        outRect.left = left
        outRect.top = top
        outRect.right = right
        outRect.bottom = bottom
    }

    /**
     * Only the leading side (top or left) of every item after the first gets the gap, so space
     * appears between items and never before the first one.
     */
    private fun initLinearItemOffset(position: Int, outRect: Rect, orientation: Int) {
        if (orientation == RecyclerView.VERTICAL) { //竖向
            if (position != 0) //第一个元素不需要距离顶部的间距
                outRect.top = verticalSpace

        } else {
            if (position != 0)
                outRect.left = horizonSpace
        }
    }

    /**
     * 初始化GridLayoutManager及StaggeredGridLayout两种情况下的间距
     */
    private fun initGridItemOffset(position: Int, outRect: Rect, spanCount: Int, orientation: Int) {
        // mod is the item's column in vertical grids and its row in horizontal grids.
        val mod = position % spanCount
        if ((orientation == LinearLayoutManager.VERTICAL)) { //GridLayoutManager 竖向滑动时
            if (includeEdge) { //保留两边间距
                // Each item gets space * (spanCount + 1) / spanCount in total, so cells stay equal
                // width; e.g. space 30, spanCount 3 gives left/right of 30/10, 20/20 and 10/30, so
                // every gap, including both edges, is 30.
                outRect.left = horizonSpace - mod * horizonSpace / spanCount
                outRect.right = (mod + 1) * horizonSpace / spanCount

                // Only the first row gets a top gap, and every item gets a bottom gap, so rows are
                // separated by verticalSpace with a margin at both ends.
                if (position < spanCount) { // top pitch
                    outRect.top = verticalSpace
                }
                outRect.bottom = verticalSpace
            } else { //不保留两边
                // With no edges, e.g. space 30 and spanCount 3, the sides are 0/20, 10/10 and
                // 20/0; adjacent cells add up to 30 and the outer edges stay 0.
                outRect.left = mod * horizonSpace / spanCount
                outRect.right = horizonSpace - (mod + 1) * horizonSpace / spanCount
                if (position >= spanCount) {
                    outRect.top = verticalSpace
                }
            }
        } else { //GridLayoutManager横向滑动时
            // Horizontal scrolling swaps the axes: horizonSpace is split across the rows
            // (top/bottom), and verticalSpace separates the columns (left/right).
            if (includeEdge) { //保留两边间距
                outRect.top = horizonSpace - mod * horizonSpace / spanCount
                outRect.bottom = (mod + 1) * horizonSpace / spanCount

                if (position < spanCount) { // left pitch
                    outRect.left = verticalSpace
                }
                outRect.right = verticalSpace
            } else { //不保留两边
                outRect.top = mod * horizonSpace / spanCount
                outRect.bottom = horizonSpace - (mod + 1) * horizonSpace / spanCount
                if (position >= spanCount) {
                    outRect.left = verticalSpace
                }
            }
        }
    }



}
