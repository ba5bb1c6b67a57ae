/*
 * Callback for a tap on an item's content, giving its position and the data object bound there.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter;

public interface OnItemContentClickListener {

    void onItemContentClick(int position, Object dataOnThis);
}
