/*
 * Abstract holder for one tree-list row; a subclass implements setViewData to fill its item view
 * from a Node and the row position.
 */
package com.dorreza.primarylibrary.commentlibrary.widget.treelist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 描述:
 * 树形列表一行的 ViewHolder，由 TreeRecyclerAdapter 绑定时交给它该行的节点
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void setViewData(Node node, int position);
}
