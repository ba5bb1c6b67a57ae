// Stand-in for AutoLayout's com.zhy.autolayout.utils.AutoUtils, which no registry serves: scales
// the pixel sizes of a view inflated from a layout drawn for a design screen (the manifest's
// <meta-data> design_width / design_height) to this screen: its size, margins, padding and text
// size. Without a design size in the manifest the view keeps its sizes. A view is scaled once.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class AutoUtils {

    private static final Set<View> SCALED = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    public static void autoSize(View view) {
        if (view == null || !SCALED.add(view)) {
            return;
        }
        float[] scale = scale(view.getContext());
        if (scale == null) {
            return;
        }
        float sx = scale[0];
        float sy = scale[1];
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            if (params.width > 0) {
                params.width = Math.round(params.width * sx);
            }
            if (params.height > 0) {
                params.height = Math.round(params.height * sy);
            }
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) params;
                m.setMargins(Math.round(m.leftMargin * sx), Math.round(m.topMargin * sy),
                        Math.round(m.rightMargin * sx), Math.round(m.bottomMargin * sy));
            }
            view.setLayoutParams(params);
        }
        view.setPadding(Math.round(view.getPaddingLeft() * sx), Math.round(view.getPaddingTop() * sy),
                Math.round(view.getPaddingRight() * sx), Math.round(view.getPaddingBottom() * sy));
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * sx);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                autoSize(group.getChildAt(i));
            }
        }
    }

    /** {screen width / design width, screen height / design height}, or null with no design size. */
    private static float[] scale(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta == null || meta.getInt("design_width") <= 0 || meta.getInt("design_height") <= 0) {
                return null;
            }
            int[] screen = ScreenUtils.getScreenSize(context, false);
            int w = Math.min(screen[0], screen[1]);
            int h = Math.max(screen[0], screen[1]);
            return new float[]{w / (float) meta.getInt("design_width"), h / (float) meta.getInt("design_height")};
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
