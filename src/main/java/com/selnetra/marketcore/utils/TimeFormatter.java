package com.selnetra.marketcore.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as "yyyy-MM-dd".
 */
public class TimeFormatter {

    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }

    /**
     * A server time: digits are a Unix time (seconds, or milliseconds when 13 long), anything else
     * is a date text whose first ten characters are kept. Null gives "".
     */
    public static String format(String time) {
        if (time == null) {
            return "";
        }
        String t = time.trim();
        if (t.matches("\\d+")) {
            long value = Long.parseLong(t);
            return formatDate(t.length() >= 13 ? value : value * 1000L);
        }
        return t.length() > 10 ? t.substring(0, 10) : t;
    }
}
