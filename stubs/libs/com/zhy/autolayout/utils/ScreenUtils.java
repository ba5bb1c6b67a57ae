// Stand-in for AutoLayout's com.zhy.autolayout.utils.ScreenUtils, which no registry serves: the
// screen's size in pixels.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {

    /**
     * {width, height} in pixels: the whole display when useDeviceSize is set, else the part that
     * the app may use (the display less the system bars).
     */
    public static int[] getScreenSize(Context context, boolean useDeviceSize) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (useDeviceSize) {
            Point size = new Point();
            wm.getDefaultDisplay().getRealSize(size);
            return new int[]{size.x, size.y};
        }
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
