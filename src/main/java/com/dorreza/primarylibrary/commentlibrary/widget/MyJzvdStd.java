/*
 * Extends JzvdStd so a page can take over its back button and hear when playback finishes on its
 * own. onClick sends back-button clicks to the set listener instead of the player's handling.
 * onStateAutoComplete runs the player's completion handling and then calls the completion
 * listener. bottom_seek_progress exposes the inherited progressBar.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import cn.jzvd.JzvdStd;

/**
 * 描述:
 * 全屏播放页的播放器：返回键交给页面处理，播放完成时通知页面；
 * bottom_seek_progress 是底部的拖动进度条，页面可以禁止拖动。
 */
public class MyJzvdStd extends JzvdStd {

    public interface onCompletionListener {
        void complete();
    }

    public SeekBar bottom_seek_progress;
    private View.OnClickListener onBackPress;
    private onCompletionListener completionListener;

    public MyJzvdStd(Context context) {
        super(context);
        // The field holds the same object as the inherited progressBar, so changes made through
        // it, such as disabling dragging, act on the player's own seek bar.
        bottom_seek_progress = progressBar;
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        bottom_seek_progress = progressBar;
    }

    public void setOnBackPress(View.OnClickListener onBackPress) {
        this.onBackPress = onBackPress;
    }

    public void setOnCompletionListener(onCompletionListener listener) {
        this.completionListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Without a back listener, the back click goes to super.onClick like every other view.
        if (v == backButton && onBackPress != null) {
            onBackPress.onClick(v);
            return;
        }
        super.onClick(v);
    }

    @Override
    public void onStateAutoComplete() {
        // The superclass runs first, so the player's own completion work is done before the page
        // is told.
        super.onStateAutoComplete();
        if (completionListener != null) {
            completionListener.complete();
        }
    }
}
