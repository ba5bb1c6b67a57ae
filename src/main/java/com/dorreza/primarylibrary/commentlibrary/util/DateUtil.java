package com.dorreza.primarylibrary.commentlibrary.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates in the forms the calendars use: days are "year-month-day" without leading zeros
 * ("2024-3-5"), the same form as the calendar's own dates, so that "year-month" keys match.
 */
public class DateUtil {

    public static final String format_H_M = "HH:mm";

    public static String getTimeStringByFormat(long time, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(time));
    }

    /**
     * Day of a time in milliseconds, e.g. "2024-3-5"; "" for none.
     */
    public static String getYearMouthDay(Long time) {
        if (time == null) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * "2024-3-5" (or "2024-03-05") as "2024年3月5日"; other text comes back unchanged.
     */
    public static String getCNYeadMouthDay(String yearMonthDay) {
        if (yearMonthDay == null) {
            return "";
        }
        String[] parts = yearMonthDay.trim().split("-");
        if (parts.length != 3) {
            return yearMonthDay;
        }
        try {
            return Integer.parseInt(parts[0]) + "年" + Integer.parseInt(parts[1]) + "月" + Integer.parseInt(parts[2]) + "日";
        } catch (NumberFormatException e) {
            return yearMonthDay;
        }
    }

    /**
     * Number of days of a month (1 to 12) of a year.
     */
    public static int getMonthDays(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
