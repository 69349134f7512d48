package com.lib.jiabao_w.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formatting of Unix timestamps in seconds, in the device's time zone.
 */
public class TimeTools {

    private TimeTools() {
    }

    /**
     * @param pattern a SimpleDateFormat pattern, e.g. "yyyy.MM.dd HH:mm"
     */
    public static String secondStampToDate(long seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000L));
    }

    /**
     * The time of day as "HH:mm".
     */
    public static String getHourSecond(long seconds) {
        return secondStampToDate(seconds, "HH:mm");
    }
}
