package com.dorreza.primarylibrary.commentlibrary.util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

/**
 * Paints a view with a top-to-bottom gradient of two colours ("#RRGGBB"); a missing or wrong
 * colour leaves the view as it is.
 */
public class GradientBgColorUtil {

    public static void gradient(View view, String upColor, String downColor) {
        gradient(view, upColor, downColor, 0);
    }

    public static void gradient(View view, String upColor, String downColor, int radius) {
        if (view == null || TextUtils.isEmpty(upColor) || TextUtils.isEmpty(downColor)) {
            return;
        }
        int[] colors;
        try {
            colors = new int[]{Color.parseColor(upColor), Color.parseColor(downColor)};
        } catch (IllegalArgumentException e) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        drawable.setCornerRadius(radius);
        view.setBackground(drawable);
    }
}
