package com.dorreza.primarylibrary.commentlibrary.event;

/**
 * Told by an adapter when its data changed, as a whole or at one position.
 */
public interface ViewDataChangedListener {

    void notifyViewDataSetChanged();

    void notifyItemChanged(int position);
}
