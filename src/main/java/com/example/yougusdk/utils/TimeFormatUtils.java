package com.example.yougusdk.utils;

import java.util.Locale;

/**
 * Description : 时长格式化
 */
public class TimeFormatUtils {

    /** Seconds as minutes:seconds, e.g. 0 gives "00:00" and 300 gives "05:00". */
    public static String getMusicPlayFormat(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
