package com.dorreza.primarylibrary.commentlibrary.util;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;

/**
 * dp to px on the app's screen.
 */
public class DensityUtil {

    public static int dip2px(float dpValue) {
        float scale = FFApplication.instance.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
