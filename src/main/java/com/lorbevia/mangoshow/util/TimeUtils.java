package com.lorbevia.mangoshow.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Dates and durations as the screens show them. Timestamps are epoch milliseconds in the device's
 * time zone.
 */
public final class TimeUtils {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private TimeUtils() {
    }

    /**
     * For example format(0, "yyyy-MM-dd") in UTC gives "1970-01-01".
     */
    public static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String formatTime(long time, String pattern) {
        return format(time, pattern);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss"; single-digit months and days ("1990-1-5 00:00:00") are fine.
     */
    public static long parse(String text) {
        try {
            return new SimpleDateFormat(DATE_TIME, Locale.US).parse(text).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a date: " + text, e);
        }
    }

    public static long parseTime(String text) {
        return parse(text);
    }

    /**
     * A span of milliseconds as "HH:mm:ss", e.g. 3723000 gives "01:02:03".
     */
    public static String formatDuration(long millis) {
        long seconds = TimeUnit.MILLISECONDS.toSeconds(Math.max(millis, 0));
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * A countdown in seconds as "mm:ss", e.g. 75 gives "01:15".
     */
    public static String formatSeconds(long seconds) {
        long s = Math.max(seconds, 0);
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /**
     * Whole days left in a span of milliseconds, counting a started day: 1 ms gives 1.
     */
    public static int getDays(long millis) {
        long day = TimeUnit.DAYS.toMillis(1);
        return (int) ((Math.max(millis, 0) + day - 1) / day);
    }

    public static int toDays(long millis) {
        return getDays(millis);
    }
}
