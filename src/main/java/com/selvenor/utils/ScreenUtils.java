/*
 * Reads the screen size and the status-bar height, in pixels, from the given context's resources.
 */
package com.selvenor.utils;

import android.content.Context;

/**
 * Description : 屏幕尺寸（像素）
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The status bar height, 0 when the system does not say.
     */
    public static int getStatusHeight(Context context) {
        // The height is looked up by name among the platform's own dimension resources; an id of 0
        // means no such resource exists, so 0 is returned.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
