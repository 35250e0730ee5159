package com.selvovel.asc.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats server timestamps. They are milliseconds; values below 10^11 are taken as seconds.
 */
public class DateUtil {

    private DateUtil() {
    }

    private static String format(long time, String pattern) {
        if (time > 0 && time < 100_000_000_000L) {
            time *= 1000;
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /** e.g. "2019-05-20 14:30" */
    public static String getStrTime(long time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    /** e.g. "2019-05-20" */
    public static String getYMD(long time) {
        return format(time, "yyyy-MM-dd");
    }

    /** e.g. "2019年05月", the month a record belongs to. */
    public static String getYM(long time) {
        return format(time, "yyyy年MM月");
    }
}
