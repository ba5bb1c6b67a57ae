/*
 * Adds nothing to LoadMoreRecyclerView. Its three constructors pass straight to the parent, so it
 * behaves the same under its own class name.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 描述:
 * 班级评论列表用的自动加载更多 RecyclerView，行为同 LoadMoreRecyclerView
 */
public class LoadMoreRecyclerView2 extends LoadMoreRecyclerView {
    public LoadMoreRecyclerView2(Context context) {
        super(context);
    }

    public LoadMoreRecyclerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadMoreRecyclerView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
