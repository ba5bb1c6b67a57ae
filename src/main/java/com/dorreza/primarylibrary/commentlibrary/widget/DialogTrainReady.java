/*
 * Counts 3, 2, 1 in large white text in a transparent dialog that back and outside touches cannot
 * close. show() resets the count and schedules the first tick one second later. Each tick
 * decrements the count and then either redraws and reschedules itself or dismisses the dialog.
 * dispose() drops any pending tick.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

/**
 * 描述:
 * 计时开始前的倒数框：显示 3、2、1，每秒一个，数完自动关闭（页面在关闭时开始计时）。
 * dispose() 停止倒数。
 */
public class DialogTrainReady extends Dialog {

    private static final int COUNT_FROM = 3;

    /**
     * Bound to the main looper, so the ticks that touch the text view run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView countTxt;
    private int count = COUNT_FROM;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            count--;
            // Trace from 3: after 1 s the count is 2 and shown, and after 2 s it is 1. After 3 s
            // it reaches 0 and the dialog closes without ever showing 0.
            if (count <= 0) {
                dismiss();
            } else {
                countTxt.setText(String.valueOf(count));
                handler.postDelayed(this, 1000);
            }
        }
    };

    public DialogTrainReady(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        countTxt = new TextView(context);
        countTxt.setGravity(Gravity.CENTER);
        countTxt.setTextColor(Color.WHITE);
        countTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 80);
        setContentView(countTxt);
        setCancelable(false);
    }

    @Override
    public void show() {
        super.show();
        count = COUNT_FROM;
        countTxt.setText(String.valueOf(count));
        // Clears a tick left over from an earlier show, so two chains never run at once and count
        // down twice per second.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
    }

    public void dispose() {
        // Only stops the ticking; a showing dialog stays open.
        handler.removeCallbacks(tick);
    }
}
