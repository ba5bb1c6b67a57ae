/*
 * Tap and long-press callbacks for one item, passing the parent, the item view, the item's data of
 * type T and its position.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * 描述:
 * RecyclerView 条目的点击与长按回调，带出条目的数据和位置
 */
public interface OnItemClickListener<T> {
    void onItemClick(ViewGroup parent, View view, T t, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T t, int position);
}
