/*
 * Static helpers for colors from the app-wide context, text truncation, and a view's layout
 * params. The layout helpers change the view's existing params and set them back, which requests a
 * new layout.
 */
package com.example.yougusdk.utils;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.selvenor.config.CoffeeConfig;

/**
 * Description : 界面工具：颜色、文字截断、控件尺寸与外边距
 */
public class UiUtils {

    public static int getColors(int colorRes) {
        return ContextCompat.getColor(CoffeeConfig.CONTEXT, colorRes);
    }

    /**
     * The text cut to maxLength characters with the suffix after it, e.g. ("春眠不觉晓处处闻啼鸟", 7, "...")
     * gives "春眠不觉晓处处..."; shorter text, and null as "", stay as they are.
     */
    public static String cutString(String text, int maxLength, String suffix) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // Text exactly maxLength characters long stays without the suffix; the suffix is added
        // only when text is cut.
        return text.length() > maxLength ? text.substring(0, maxLength) + suffix : text;
    }

    public static void resetViewSize(View view, int width, int height) {
        // The view must already have layout params; getLayoutParams returns null for a view that
        // has none.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    public static void setViewMargin(View view, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Params without margin support are left unchanged, with no error.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(left, top, right, bottom);
            view.setLayoutParams(params);
        }
    }
}
