/*
 * Extends PopupWindow so that each show first lays a translucent black view over the host
 * Activity's decor view, starting darkTop pixels from the top, and dismiss removes it again.
 * darkBelow and resetDarkPosition only change darkTop, so they take effect at the next show, not
 * on an overlay already on screen.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * 描述:
 * 弹出时把屏幕上指定区域压暗的 PopupWindow：darkBelow(anchor) 指定锚点下方的区域，
 * resetDarkPosition() 改回整个窗口。显示时在 Activity 的窗口上加一层半透明黑色，关闭时移除。
 */
public class BackgroundDarkPopupWindow extends PopupWindow {

    private static final int DARK_COLOR = 0x99000000;

    private View darkView;
    /**
     * Top margin of the overlay in pixels; 0 covers the whole window.
     */
    private int darkTop;

    public BackgroundDarkPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public void resetDarkPosition() {
        darkTop = 0;
    }

    /**
     * Darkens only what lies below the anchor's bottom edge.
     */
    public void darkBelow(View anchor) {
        Rect rect = new Rect();
        anchor.getGlobalVisibleRect(rect);
        // rect.bottom is in window coordinates, which the decor view's top margin also uses, so
        // the overlay starts right under the anchor.
        darkTop = rect.bottom;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        showDark(anchor);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        showDark(parent);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        // The overlay is detached from whatever parent holds it and darkView is cleared, so the
        // next show builds a fresh one.
        if (darkView != null && darkView.getParent() instanceof ViewGroup) {
            ((ViewGroup) darkView.getParent()).removeView(darkView);
        }
        darkView = null;
        super.dismiss();
    }

    private void showDark(View anchor) {
        // A second show while the overlay is attached adds no second layer, and a context that is
        // not itself an Activity gets no overlay at all.
        if (darkView != null || !(anchor.getContext() instanceof Activity)) {
            return;
        }
        ViewGroup decor = (ViewGroup) ((Activity) anchor.getContext()).getWindow().getDecorView();
        darkView = new View(anchor.getContext());
        darkView.setBackgroundColor(DARK_COLOR);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.topMargin = darkTop;
        decor.addView(darkView, lp);
    }
}
