/*
 * Throttles clicks for each listener instance: onClick passes a click on to forbidClick only when
 * at least 1 s has passed since the last click it passed.
 */
package com.selvenor.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * Description : 防连点的点击监听：距上次生效的点击不到 1 秒的点击被忽略，其余交给 forbidClick。
 */
public abstract class NotQuickerClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_INTERVAL = 1000;
    /**
     * Starting at minus the interval lets the first click through even when elapsedRealtime is
     * still small.
     */
    private long lastClickTime = -MIN_CLICK_INTERVAL;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = now;
            forbidClick(v);
        }
    }

    public abstract void forbidClick(View view);
}
