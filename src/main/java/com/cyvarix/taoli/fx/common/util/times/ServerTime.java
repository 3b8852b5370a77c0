/*
 * Clock helpers that pin Calendar and formatting to one zone, getTimeZone. LocalTime also uses
 * that zone when parsing, and it is the device default.
 */
package com.cyvarix.taoli.fx.common.util.times;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 用于获取服务器时间
 */
public class ServerTime {
    public static Calendar getCalendar() {
        return Calendar.getInstance(getTimeZone());
    }

    public static TimeZone getTimeZone() {
        return TimeZone.getDefault();
    }

    public static long getLongTime() {
        return getCalendar().getTimeInMillis();
    }

    public static String localStringTime(long time, String type) {
        Date date = new Date(time);
        // No locale is passed, so month and day names follow the device default locale.
        SimpleDateFormat sdf = new SimpleDateFormat(type);
        sdf.setTimeZone(getTimeZone());
        return sdf.format(date);
    }
}
