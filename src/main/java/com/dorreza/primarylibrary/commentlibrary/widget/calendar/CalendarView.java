/*
 * Draws one month as a weekday header row over six week rows of seven columns, and marks today,
 * the selected day and days with reading records. Taps and month changes become CallBack calls.
 * showDate holds the month being shown and selectDate the chosen day. onDraw and onTouchEvent rely
 * on the cell sizes that onMeasure sets. The pager listener moves a page to another month through
 * showMonth, and select is the only place a chosen day is reported.
 */
package com.dorreza.primarylibrary.commentlibrary.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.MonthRecordInfo;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadHistoryActivity;

/**
 * 描述:
 * 一个月的日历页：星期表头和 6 行 7 列的日期格。今天用蓝色字，选中的日期画实心圆，
 * 有阅读记录的日期（ReadHistoryActivity.allMonthData 中有该日）下方画小圆点。
 * 点击某天、左右翻月都会通过 CallBack.clickDate 告诉页面选中的日期。
 */
public class CalendarView extends View {

    /**
     * Implemented by the hosting page: clickDate fires on every selection, changeDate only from
     * showMonth, and onMesureCellHeight on every measure pass.
     */
    public interface CallBack {
        /**
         * row and column count week rows from 0 without the header row, and currentIndex is row *
         * 7 + column.
         */
        void clickDate(CustomDate date, int row, int column, int currentIndex, CalendarViewPagerLisenter.SildeDirection direction);

        void changeDate(CustomDate date);

        void onMesureCellHeight(float oneLineHeight);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int ROWS = 6;

    private final CallBack callBack;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Any day of the shown month works here, since only year and month feed the grid; showMonth
     * and selectToday store the 1st.
     */
    private CustomDate showDate = new CustomDate();
    private CustomDate selectDate = new CustomDate();
    private float cellWidth;
    private float cellHeight;

    public CalendarView(Context context, int style, CallBack callBack) {
        super(context);
        this.callBack = callBack;
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 14 scaled pixels, so the text follows the user's font size setting.
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Whether the day "year-month-day" has a record to mark.
     */
    protected boolean hasRecord(String yearMonthDay) {
        MonthRecordInfo info = ReadHistoryActivity.allMonthData.get(yearMonthDay.substring(0, yearMonthDay.lastIndexOf("-")));
        return info != null && info.getMonthData().get(yearMonthDay) != null;
    }

    public CustomDate getShowDate() {
        return showDate;
    }

    /**
     * Redraws the marks, after new records came in.
     */
    public void update() {
        invalidate();
    }

    /**
     * Shows the previous month and selects its first day (today when that month is the current one).
     */
    public void leftSilde() {
        showMonth(showDate.monthAway(-1), CalendarViewPagerLisenter.SildeDirection.LEFT);
    }

    /**
     * Shows the next month, selecting as leftSilde does.
     */
    public void rightSilde() {
        showMonth(showDate.monthAway(1), CalendarViewPagerLisenter.SildeDirection.RIGHT);
    }

    /**
     * Reports today as the selected day, as the page shows at first.
     */
    void selectToday() {
        CustomDate today = new CustomDate();
        // Today is selected and the grid is set to today's month; unlike showMonth, changeDate is
        // not called.
        showDate = new CustomDate(today.year, today.month, 1);
        select(today, CalendarViewPagerLisenter.SildeDirection.NO_SILDE);
    }

    void showMonth(CustomDate firstDay, CalendarViewPagerLisenter.SildeDirection direction) {
        showDate = new CustomDate(firstDay.year, firstDay.month, 1);
        CustomDate today = new CustomDate();
        // In the current month the selection lands on today, otherwise on the 1st; clickDate fires
        // before changeDate.
        select(today.year == showDate.year && today.month == showDate.month ? today : showDate, direction);
        callBack.changeDate(showDate);
    }

    private void select(CustomDate date, CalendarViewPagerLisenter.SildeDirection direction) {
        selectDate = date;
        invalidate();
        // Cell index within the week rows: for a month starting on a Wednesday (3), day 10 gives
        // 12, so row 1 and column 5.
        int index = showDate.firstWeekDay() + date.day - 1;
        callBack.clickDate(date, index / 7, index % 7, index, direction);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        cellWidth = width / 7f;
        // Asks for seven rows, header included, each 0.8 of a cell width: a 700 px width gives 100
        // px cells and 560 px in all.
        int height = resolveSize((int) (cellWidth * 0.8f * (ROWS + 1)), heightMeasureSpec);
        // Rows shrink to the room given, so the month's last week stays on the page.
        cellHeight = Math.min(cellWidth * 0.8f, height / (ROWS + 1f));
        // Reports the final row height, e.g. 60 px when only 420 px were allowed instead of 560.
        callBack.onMesureCellHeight(cellHeight);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Baseline that centres text vertically within a cell, since ascent is negative and
        // descent positive.
        float baseline = cellHeight / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
        textPaint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cellWidth * (i + 0.5f), baseline, textPaint);
        }
        CustomDate today = new CustomDate();
        int first = showDate.firstWeekDay();
        for (int day = 1; day <= showDate.daysInMonth(); day++) {
            int index = first + day - 1;
            float cx = cellWidth * (index % 7 + 0.5f);
            // Rows are offset by one cell so the weekday header keeps the top row.
            float top = cellHeight * (index / 7 + 1);
            CustomDate date = new CustomDate(showDate.year, showDate.month, day);
            if (date.sameDay(selectDate)) {
                markPaint.setColor(Color.parseColor("#FF8F00"));
                // The filled circle is drawn first so that the day number, in white, stays on top
                // of it.
                canvas.drawCircle(cx, top + cellHeight / 2, Math.min(cellWidth, cellHeight) * 0.4f, markPaint);
                textPaint.setColor(Color.WHITE);
            } else {
                textPaint.setColor(date.sameDay(today) ? Color.parseColor("#1E88E5") : Color.parseColor("#333333"));
            }
            canvas.drawText(String.valueOf(day), cx, top + baseline, textPaint);
            // Queried on every draw, which is why update only needs to invalidate.
            if (hasRecord(date.toString())) {
                markPaint.setColor(Color.parseColor("#2E7D32"));
                canvas.drawCircle(cx, top + cellHeight * 0.85f, cellHeight * 0.06f, markPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Claiming the down event is what makes the matching ACTION_UP arrive here.
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && cellWidth > 0) {
            int row = (int) (event.getY() / cellHeight) - 1;
            int column = (int) (event.getX() / cellWidth);
            // Inverse of the index in select: row 1, column 5 of a month starting on column 3
            // gives day 10.
            int day = row * 7 + column - showDate.firstWeekDay() + 1;
            // Taps on the header, or on blank cells before the 1st or after the last day, select
            // nothing but are still consumed.
            if (row >= 0 && column < 7 && day >= 1 && day <= showDate.daysInMonth()) {
                select(new CustomDate(showDate.year, showDate.month, day), CalendarViewPagerLisenter.SildeDirection.NO_SILDE);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
