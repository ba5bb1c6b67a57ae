package com.dorreza.primarylibrary.commentlibrary.ui.readnew.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.math.BigDecimal;

public class StringUtils {

    /**
     * 对TextView设置文字，内容为空时显示0
     *
     * @param tView           要设置文字的TextView
     * @param str             contentTextView显示的内容
     */

    public static void setStringText(TextView tView,  String str) {
        // A null view is ignored.
        if (tView == null) {
            return;
        }
        // TextUtils.isEmpty covers null first, so equals is never called on null. Null or empty
        // text shows "0".
        if (TextUtils.isEmpty(str)||str.equals("")){
            tView.setText("0");
        } else {
            tView.setText(str);
        }
    }
    /**
     * Returns defaultValue when text is null or not a whole int, e.g. "3.5" or "12a". The stack
     * trace is printed in that case.
     */
    public static int stringToInt(String text, int defaultValue) {
        try {
            return Integer.parseInt(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }
    /**
     * Returns defaultValue when text is null or not a float. Float.parseFloat throws
     * NullPointerException on null, and that is caught here as well.
     */
    public static float stringToFloat(String text, float defaultValue) {
        try {
            return Float.parseFloat(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Colors each character that parses on its own as a BigDecimal, such as 0-9. A lone sign or
     * point does not count. content must not be null.
     */
    public static void setNumberTextColor(String content, TextView textView, Context context,int id) {
        char[] chars = content.toCharArray();
        SpannableString sp = new SpannableString(content);
        for (int i = 0; i < chars.length; i++) {
            if (isNum(String.valueOf(chars[i]))){
                // Each span covers exactly one character [i, i+1), so a run like "120" gets three
                // separate spans.
                sp.setSpan(new ForegroundColorSpan(context.getResources().getColor(id)), i, i+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                //设置颜色。
            }
        }
        textView.setText(sp);
    }

    // 判断一个字符是否是数字
    private static boolean isNum(String str) {
        try {
            BigDecimal bigDecimal = new BigDecimal(str);
        } catch (Exception e) {
            return false;
        }
        return true;
    }


}
