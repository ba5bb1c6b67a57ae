/*
 * Static helpers that hand a header or footer view to the RecyclerView's adapter when that adapter
 * is a HeaderAndFooterRecyclerViewAdapter.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 描述:
 * 给使用 HeaderAndFooterRecyclerViewAdapter 的 RecyclerView 设置头部、底部（各一个，再次设置即替换）。
 * 其它适配器不受影响。
 */
public class RecyclerViewUtils {

    public static void setHeaderView(RecyclerView recyclerView, View view) {
        // With no adapter yet, or any other adapter type, the call does nothing, so the adapter
        // must be set before the header or footer.
        if (recyclerView.getAdapter() instanceof HeaderAndFooterRecyclerViewAdapter) {
            ((HeaderAndFooterRecyclerViewAdapter) recyclerView.getAdapter()).setHeaderView(view);
        }
    }

    public static void setFooterView(RecyclerView recyclerView, View view) {
        if (recyclerView.getAdapter() instanceof HeaderAndFooterRecyclerViewAdapter) {
            ((HeaderAndFooterRecyclerViewAdapter) recyclerView.getAdapter()).setFooterView(view);
        }
    }
}
