/*
 * Uses reflection to reach widget internals and generated resource ids. setIndicator finds the
 * inner tab strip of a TabLayout and lays out each tab with equal weight and side margins given in
 * dp. The NumberPicker helpers write a private field and call a private method. The get*Id helpers
 * read a static int from the package's generated R inner classes. Every helper catches its
 * exceptions and prints the stack trace, and the id helpers return 0 when the lookup fails.
 */
package com.dorreza.primarylibrary.commentlibrary.util;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectUtil {

    /**通过反射修改Tab的指示器的宽度
     * @param left  左边间距
     * @param right 右边间距
     */
    public static void setIndicator(TabLayout tabs, int left, int right) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // getDeclaredField only sees fields declared on the exact runtime class. If the field
            // is not found, tabStrip stays null and the fallback below is used.
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        // Fallback to the TabLayout's first child. The cast throws ClassCastException if that
        // child is not a LinearLayout.
        LinearLayout ll_tab = (LinearLayout) tabs.getChildAt(0);
        try {
            if (tabStrip != null) {
                tabStrip.setAccessible(true);
                ll_tab = (LinearLayout) tabStrip.get(tabs);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        int left_dp = left;
        // Converts dp to pixels with the system display metrics, and the int cast truncates. For
        // example, 10 dp at density 2.0 becomes 20 px.
        int left_px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, left_dp, Resources.getSystem().getDisplayMetrics());
        int right_dp = right;
        int right_px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, right_dp, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            View child = ll_tab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 makes the tabs share the row equally. The margins then narrow
            // each tab, and the cleared padding keeps the spacing exact.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left_px;
            params.rightMargin = right_px;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }


    /**
     * Scans NumberPicker's declared fields, writes the given int into the first field with the
     * matching name, and stops there. If no field matches, nothing changes.
     */
    public static void setDividerColor(NumberPicker picker, int color) {

        try {
            java.lang.reflect.Field[] pickerFields = NumberPicker.class.getDeclaredFields();
            for (java.lang.reflect.Field pf : pickerFields) {
                if (pf.getName().equals("mSelectionDividerHeight")) {
                    pf.setAccessible(true);
                    pf.set(picker, color);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * getDeclaredMethod looks only at the runtime class of the picker. The private method is
     * called with true as its argument.
     */
    public static void changeValueByOne(NumberPicker numberPicker) {

        try {
            Method method = numberPicker.getClass().getDeclaredMethod("changeValueByOne", boolean.class);
            method.setAccessible(true);
            method.invoke(numberPicker, true);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Loads "<package>.R$id" and reads the named public static field, and the argument to getInt
     * is ignored for a static field. A missing class or field gives 0, which Android never uses as
     * a resource id.
     */
    public static int getViewId(String packageName, String iDName) {
        int id = 0;

        try {
            Class<?> R_Id = Class.forName(packageName + ".R$id");
            Field idField = R_Id.getField(iDName);
            id = idField.getInt(R_Id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return id;
    }


    /**
     * Same lookup as getViewId, but in the R$drawable class.
     */
    public static int getDrawableId(String packageName, String drawableIDName) {
        int id = 0;
        try {
            Class<?> R_Drawable = Class.forName(packageName + ".R$drawable");
            Field idField = R_Drawable.getField(drawableIDName);
            id = idField.getInt(R_Drawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }


    /**
     * Same lookup as getViewId, but in the R$string class.
     */
    public static int getStringId(String packageName, String stringIDName) {
        int id = 0;
        try {
            Class<?> R_String = Class.forName(packageName + ".R$string");
            Field idField = R_String.getField(stringIDName);
            id = idField.getInt(R_String);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * Same lookup as getViewId, but in the R$xml class.
     */
    public static int getXmlId(String packageName,String xmlIDName){
        int id = 0;
        try {
            Class<?> R_Xml = Class.forName(packageName + ".R$xml");
            Field idField = R_Xml.getField(xmlIDName);
            id = idField.getInt(R_Xml);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }
}
