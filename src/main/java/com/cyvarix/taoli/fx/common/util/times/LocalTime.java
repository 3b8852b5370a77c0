/*
 * Helpers that read the device clock and convert between millisecond timestamps and date strings,
 * using SimpleDateFormat patterns the caller supplies. Every call builds its own formatter, so no
 * formatter state is shared between callers. Parsing uses ServerTime's time zone, which is the
 * device default. Formatting also uses the default zone, so the two agree. The day, week, month
 * and quarter helpers start from the current Calendar, move one field and format the result with
 * the caller's pattern.
 */
package com.cyvarix.taoli.fx.common.util.times;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 用于获取手机本地时间
 */
public class LocalTime {
    /**
     * Returns a new Calendar in the default zone and locale, set to now; each call creates a fresh
     * instance.
     */
    public static Calendar getCalendar() {
        return Calendar.getInstance();
    }

    public static long getLongTime() {
        return getCalendar().getTimeInMillis();
    }

    public static String getTime(String type) {
        return localStringTime(getLongTime(), type);
    }

    /**
     * 时间戳转化为date
     *
     * @param time 时间戳
     * @param type 转换格式
     * @return 按指定格式转换时间
     */
    public static String localStringTime(long time, String type) {
        Date date = new Date(time);
        // Locale.CHINA fixes month and weekday names whatever the device language is. An invalid
        // pattern throws here, and nothing catches it.
        SimpleDateFormat sdf = new SimpleDateFormat(type, Locale.CHINA);
        return sdf.format(date);
    }

    /**
     * Any failure yields 0 instead of an exception, including a null string, a bad pattern or text
     * that does not match the pattern.
     */
    public static long localLongTime(String time, String type) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(type, Locale.CHINA);
            sdf.setTimeZone(ServerTime.getTimeZone());
            Date srcDate = sdf.parse(time);
            return srcDate.getTime();
        } catch (Throwable e) {
            return 0;
        }
    }

    /**
     * Reformats a date string from one pattern to another, for example from yyyy-MM-dd HH:mm:ss to
     * MM-dd, by parsing and then formatting again. Any failure gives an empty string.
     */
    public static String localStringTime(String time, String srcType, String targetType) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(srcType, Locale.CHINA);
            sdf.setTimeZone(ServerTime.getTimeZone());
            Date srcDate = sdf.parse(time);
            SimpleDateFormat targetSdf = new SimpleDateFormat(targetType, Locale.CHINA);
            return targetSdf.format(srcDate);
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * Counts whole days elapsed since measureAt, truncated. A gap of 216,000,000 ms (2.5 days)
     * becomes 216000 s, then 3600 min, then 60 h, then 2 days. The text must match the millisecond
     * pattern below.
     */
    public static int getLastMeasureToDay(String measureAt) {
        long measureTime = localLongTime(measureAt, "yyyy-MM-dd HH:mm:ss.S");
        long diff = System.currentTimeMillis() - measureTime;
        long days = diff / 1000 / 60 / 60 / 24;
        return (int) days;
    }

    /**
     * Compares only the yyyy-MM-dd rendering in the default zone, so any time of day on the same
     * calendar date counts as today.
     */
    public static boolean isToday(long date) {
        String dateStr = localStringTime(date, "yyyy-MM-dd");
        String todayStr = localStringTime(System.currentTimeMillis(), "yyyy-MM-dd");
        return dateStr.equals(todayStr);
    }

    /**
     * 获取当前周开始天
     *
     * @return 当前周开始天
     */
    public static String getFirstDayForWeek(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        Calendar cal = Calendar.getInstance();
        // Moves to Monday within the current Calendar week and keeps the current time of day.
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return format.format(cal.getTime());
    }

    /**
     * 获取当前月开始日期
     */
    public static String getFirstDayForMonth(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        Calendar cal = Calendar.getInstance();
        // Only the day changes to 1; the hour, minute and second stay those of now.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return format.format(cal.getTime());
    }

    /**
     * 获得该季度的首日
     */
    public static String getFirstDayForQuarter(String pattern) {

        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        Calendar cal = Calendar.getInstance();
        Calendar c = Calendar.getInstance();

        cal.setTime(new Date());

        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12. For example, August is 7,
        // becomes 8 and selects JULY.
        int currentMonth = cal.get(Calendar.MONTH) + 1;

        try {
            if (currentMonth >= 1 && currentMonth <= 3)
                c.set(Calendar.MONTH, Calendar.JANUARY);
            else if (currentMonth >= 4 && currentMonth <= 6)
                c.set(Calendar.MONTH, Calendar.APRIL);
            else if (currentMonth >= 7 && currentMonth <= 9)
                c.set(Calendar.MONTH, Calendar.JULY);
            else if (currentMonth >= 10 && currentMonth <= 12)
                c.set(Calendar.MONTH, Calendar.OCTOBER);
            // The day is set after the month, so c lands on the first day of the quarter while
            // keeping the current time of day.
            c.set(Calendar.DATE, 1);
            return format.format(c.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
