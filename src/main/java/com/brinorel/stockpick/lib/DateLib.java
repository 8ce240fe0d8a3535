package com.brinorel.stockpick.lib;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.parceler.apache.commons.lang.StringUtils;

/**
 * Dates as yyyy-MM-dd strings in the device's time zone.
 */
public class DateLib {

    private static final String[] YOIL = {"일", "월", "화", "수", "목", "금", "토"};

    private static final DateLib ourInstance = new DateLib();

    public static DateLib getInstance() {
        return ourInstance;
    }

    private DateLib() {
    }

    private SimpleDateFormat format() {
        // SimpleDateFormat is not thread-safe, so each call gets its own.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA);
        f.setLenient(false);
        return f;
    }

    /**
     * Parses the first ten characters ("yyyy-MM-dd", also of "yyyy-MM-dd HH:mm:ss"); null when
     * blank or not a date.
     */
    private Date parse(String date) {
        if (StringUtils.isBlank(date)) return null;
        String s = date.trim();
        if (s.length() > 10) s = s.substring(0, 10);
        try {
            return format().parse(s);
        } catch (ParseException e) {
            return null;
        }
    }

    public String getYearMonthDay() {
        return format().format(new Date());
    }

    /**
     * The weekday of ymd, 월..일; "" when ymd is not a date.
     */
    public String getYoil(String ymd) {
        Date d = parse(ymd);
        if (d == null) return "";
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return YOIL[c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY];
    }

    /**
     * False on 토 and 일 (and on a blank weekday), true on the other days.
     */
    public boolean isBusinessDay(String yoil) {
        if (StringUtils.isBlank(yoil)) return false;
        return !yoil.equals("토") && !yoil.equals("일");
    }

    public int getHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    /**
     * True when the date is before today. A date that cannot be read counts as past.
     */
    public boolean isSmallerToday(String date) {
        Date d = parse(date);
        if (d == null) return true;
        return format().format(d).compareTo(getYearMonthDay()) < 0;
    }

    /**
     * True when the date is today or later; false when blank or not a date.
     */
    public boolean isInDate(String date) {
        Date d = parse(date);
        if (d == null) return false;
        return format().format(d).compareTo(getYearMonthDay()) >= 0;
    }

    /**
     * Today's date, used as a once-a-day cache key.
     */
    public String getCheckDate() {
        return getYearMonthDay();
    }

    public String getYearMonthDayPre(String ymd, int days) {
        return addDays(ymd, -days);
    }

    public String getYearMonthDayAft(String ymd, int days) {
        return addDays(ymd, days);
    }

    /**
     * ymd moved by days; a date that cannot be read is counted from today.
     */
    private String addDays(String ymd, int days) {
        Date d = parse(ymd);
        Calendar c = Calendar.getInstance();
        if (d != null) c.setTime(d);
        c.add(Calendar.DAY_OF_MONTH, days);
        return format().format(c.getTime());
    }
}
