/*
 * Reports each scroll change that ScrollView gives to a single optional listener, as new and old
 * horizontal and vertical offsets. The view itself is not passed, so the listener cannot tell
 * which of several such views moved.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnew.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its listener each scroll position change (screens fade their title bar by it).
 */
public class ObservableScrollView extends ScrollView {

    public interface OnObservableScrollViewListener {
        void onObservableScrollViewListener(int l, int t, int oldl, int oldt);
    }

    private OnObservableScrollViewListener listener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Setting again replaces the earlier listener, and null stops the reports.
     */
    public void setOnObservableScrollViewListener(OnObservableScrollViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super first, so ScrollView's own scroll handling is finished before the listener reacts.
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onObservableScrollViewListener(l, t, oldl, oldt);
        }
    }
}
