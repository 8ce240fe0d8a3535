/*
 * Checks DateLib's yyyy-MM-dd day strings against the device clock. It covers stepping days back
 * and forward, Korean weekday names with Monday to Friday as business days, and whether a date is
 * before today or still valid.
 */
package com.brinorel.stockpick.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;

public class DateLibTest {

    private final DateLib dateLib = DateLib.getInstance();

    /**
     * Gives today shifted by offset days, formatted with a fixed Locale.US so the result does not
     * depend on the default locale.
     */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    @Test
    public void todayAndStepsAreYearMonthDay() {
        assertEquals(day(0), dateLib.getYearMonthDay());
        assertEquals(day(0), dateLib.getCheckDate());
        // One day before 2024-03-01 is 2024-02-29, so leap years are honoured.
        assertEquals("2024-02-29", dateLib.getYearMonthDayPre("2024-03-01", 1));
        // Seven days after 2024-12-28 crosses into the next year: 2025-01-04.
        assertEquals("2025-01-04", dateLib.getYearMonthDayAft("2024-12-28", 7));
    }

    @Test
    public void weekdaysAndBusinessDays() {
        // 2024-03-04 is a Monday.
        String[] expected = {"월", "화", "수", "목", "금", "토", "일"};
        for (int i = 0; i < 7; i++) {
            String yoil = dateLib.getYoil(dateLib.getYearMonthDayAft("2024-03-04", i));
            assertEquals(expected[i], yoil);
            assertEquals(i < 5, dateLib.isBusinessDay(yoil));
        }
    }

    @Test
    public void pastAndValidDatesAgainstToday() {
        assertTrue(dateLib.isSmallerToday(day(-1)));
        assertFalse(dateLib.isSmallerToday(day(0)));

        assertFalse(dateLib.isInDate(day(-1)));
        assertTrue(dateLib.isInDate(day(0)));
        // A time of day after the date is allowed.
        assertTrue(dateLib.isInDate(day(30) + " 23:59:59"));
        assertFalse(dateLib.isInDate(""));
    }
}
