/*
 * Adds one global-layout listener to the window's decor view, from enable() until disable(). On
 * each layout pass, it subtracts the bottom of the visible frame from the root view's height to
 * get the height the keyboard covers, and acts only when that number changes. disable() resets the
 * last height, so the next enable() reports again.
 */
package com.dorreza.primarylibrary.commentlibrary.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Follows the soft keyboard of a screen. While enabled, each layout change reports the height
 * the keyboard covers (0 when closed) to the listener; without a listener the content view gets
 * that height as bottom padding.
 */
public class KeyboardPatch {

    public interface SoftChangeListener {
        void change(int height);
    }

    private final View decorView;
    private final View contentView;
    private SoftChangeListener softChangeListener;
    /**
     * A measured height is clamped at 0, so -1 never matches it and the first layout after enable
     * always reports, even 0.
     */
    private int lastHeight = -1;

    /**
     * Kept in a field so that disable() removes the same instance that enable() added.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            decorView.getWindowVisibleDisplayFrame(r);
            // For example, a root of 2000 px whose visible frame ends at 1200 px gives 800; when
            // the frame's bottom reaches the root's, the result is 0.
            int height = Math.max(0, decorView.getRootView().getHeight() - r.bottom);
            if (height == lastHeight) {
                return;
            }
            lastHeight = height;
            // A listener takes precedence: while one is set, the content view's padding is left
            // alone.
            if (softChangeListener != null) {
                softChangeListener.change(height);
            } else if (contentView != null) {
                contentView.setPadding(contentView.getPaddingLeft(), contentView.getPaddingTop(),
                        contentView.getPaddingRight(), height);
            }
        }
    };

    public KeyboardPatch(Activity activity, View contentView) {
        this.decorView = activity.getWindow().getDecorView();
        this.contentView = contentView;
    }

    public void setSoftChangeListener(SoftChangeListener softChangeListener) {
        this.softChangeListener = softChangeListener;
    }

    public void enable() {
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    public void disable() {
        decorView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        lastHeight = -1;
    }
}
