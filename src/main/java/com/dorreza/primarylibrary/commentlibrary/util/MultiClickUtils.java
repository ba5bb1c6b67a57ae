package com.dorreza.primarylibrary.commentlibrary.util;

import android.os.SystemClock;

/**
 * Guard against double taps: isFastClick() is true for a tap that may go ahead, false for one
 * that comes within MIN_CLICK_DELAY_TIME of the last tap that went ahead.
 */
public class MultiClickUtils {

    private static final long MIN_CLICK_DELAY_TIME = 1000;

    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
