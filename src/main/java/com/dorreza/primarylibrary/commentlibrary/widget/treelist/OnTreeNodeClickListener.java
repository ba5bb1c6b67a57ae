/*
 * Receives the clicked node and its adapter position from TreeRecyclerAdapter's row click handler.
 */
package com.dorreza.primarylibrary.commentlibrary.widget.treelist;

/**
 * 描述:
 * 树形列表某一行被点击（展开或收起之后）的回调
 */
public interface OnTreeNodeClickListener {
    void onClick(Node node, int position);
}
