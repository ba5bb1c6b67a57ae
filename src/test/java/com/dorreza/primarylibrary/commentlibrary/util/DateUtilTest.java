/*
 * Checks DateUtil for one fixed date: the day key, the month key cut from it, the Chinese date
 * form, and the month lengths in a leap year, a common year and December.
 */
package com.dorreza.primarylibrary.commentlibrary.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DateUtilTest {

    @Test
    public void dayKeysMatchTheCalendarsMonthKeysAndMonthLengths() {
        Calendar c = Calendar.getInstance();
        // clear resets every field, so seconds and milliseconds are zero and only the fields set
        // next count.
        c.clear();
        c.set(2024, Calendar.MARCH, 5, 10, 30);
        String day = DateUtil.getYearMouthDay(c.getTimeInMillis());
        // Calendar.MARCH is 2 on the zero-based scale, yet the key reads 3: months are written
        // one-based and without zero padding.
        assertEquals("2024-3-5", day);
        // the reading history keys a month as year + "-" + month and cuts day keys at the last '-'
        assertEquals(2024 + "-" + 3, day.substring(0, day.lastIndexOf('-')));
        assertEquals("2024年3月5日", DateUtil.getCNYeadMouthDay(day));
        // getMonthDays takes a one-based month: 2 is February, with 29 days in 2024 and 28 in
        // 2023.
        assertEquals(29, DateUtil.getMonthDays(2024, 2));
        assertEquals(28, DateUtil.getMonthDays(2023, 2));
        assertEquals(31, DateUtil.getMonthDays(2023, 12));
    }
}
