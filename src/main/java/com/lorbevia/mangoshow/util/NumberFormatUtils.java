package com.lorbevia.mangoshow.util;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Counts as the screens show them: short forms (1.2K, 3.4M) where space is tight, grouped digits
 * (12,345) elsewhere.
 */
public final class NumberFormatUtils {

    private NumberFormatUtils() {
    }

    /**
     * Below 1000 as is; then one decimal with K, M or B, dropping ".0": 1200 gives "1.2K", 2000000
     * gives "2M".
     */
    public static String format(long value) {
        long abs = Math.abs(value);
        if (abs < 1000) {
            return String.valueOf(value);
        }
        String[] units = {"K", "M", "B"};
        double scaled = value / 1000.0;
        int unit = 0;
        while (Math.abs(scaled) >= 1000 && unit < units.length - 1) {
            scaled /= 1000;
            unit++;
        }
        double rounded = Math.floor(scaled * 10) / 10;
        String number = rounded == Math.rint(rounded) ? String.valueOf((long) rounded)
                : String.format(Locale.US, "%.1f", rounded);
        return number + units[unit];
    }

    public static String formatCount(long value) {
        return format(value);
    }

    public static String formatNumber(long value) {
        return NumberFormat.getIntegerInstance(Locale.US).format(value);
    }
}
