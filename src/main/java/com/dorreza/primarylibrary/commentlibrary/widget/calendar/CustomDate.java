package com.dorreza.primarylibrary.commentlibrary.widget.calendar;

import java.io.Serializable;
import java.util.Calendar;

/**
 * 描述:
 * 日历上的一天。month 从 1 开始；toString() 为 "年-月-日"，不补零，例如 "2024-3-5"，
 * 与按月缓存的 "年-月" 键（"2024-3"）一致。
 */
public class CustomDate implements Serializable {

    public int year;
    public int month;
    public int day;

    /**
     * Today.
     */
    public CustomDate() {
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
    }

    public CustomDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * A copy of date on another day of the same month.
     */
    public static CustomDate modifiDayForObject(CustomDate date, int day) {
        return new CustomDate(date.year, date.month, day);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /**
     * Local midnight of this day in milliseconds.
     */
    public long getTimeTemp() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    /**
     * The first day of the month that lies delta months away, e.g. 2023-12 plus 1 gives 2024-1-1.
     */
    CustomDate monthAway(int delta) {
        int index = year * 12 + (month - 1) + delta;
        return new CustomDate(index / 12, index % 12 + 1, 1);
    }

    int daysInMonth() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Column of the month's first day, 0 for Sunday.
     */
    int firstWeekDay() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    boolean sameDay(CustomDate other) {
        return other != null && other.year == year && other.month == month && other.day == day;
    }

    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
