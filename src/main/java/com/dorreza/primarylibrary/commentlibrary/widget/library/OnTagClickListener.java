/*
 * Callback for a tapped tag, with the layout, the tag view and its adapter position.
 */
package com.dorreza.primarylibrary.commentlibrary.widget.library;

import android.view.View;

/**
 * 描述:
 * FlowTagLayout 中某个标签被点击
 */
public interface OnTagClickListener {
    void onItemClick(FlowTagLayout parent, View view, int position);
}
