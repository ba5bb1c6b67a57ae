/*
 * Converts between pixels and dp with the display density, rounding to the nearest int. For
 * example, at density 2.0, 15 px gives round(7.5) = 8 dp and 10 dp gives 20 px; negative inputs
 * come back unchanged.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnew.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 单位换算工具类
 */
public class DptoPxUtil {

    public static int pixelToDp(Context context, int pixel) {
        final float scale = context.getResources().getDisplayMetrics().density;
        if (pixel >= 0) {
            return Math.round(pixel / scale);
        } else {
            return pixel;
        }
    }

    public static int dpToPixel(Context context, int dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        if (dp >= 0) {
            return Math.round(dp * scale);
        } else {
            return dp;
        }
    }
}
