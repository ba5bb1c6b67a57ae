package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.listener;

/**
 * A page that reacts when SthController passes on the edit tap of its screen.
 */
public interface OnReactListener {

    void onReactListener();
}
