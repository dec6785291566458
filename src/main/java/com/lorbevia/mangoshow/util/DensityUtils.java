/*
 * Converts dp and sp to pixels with the system display metrics. dp, dpToPx and dp2px all return
 * the same value.
 */
package com.lorbevia.mangoshow.util;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * dp and sp to pixels with the display metrics, rounded to the nearest pixel.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dp2px(int dp) {
        // Example: at density 2.75, 10 dp is 27.5 px, which rounds to 28.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics()));
    }

    public static int dp(int dp) {
        return dp2px(dp);
    }

    public static int dpToPx(int dp) {
        return dp2px(dp);
    }

    public static int sp2px(int sp) {
        return Math.round(spToPx(sp));
    }

    /**
     * Unrounded; sp also follows the user's font scale, and sp2px rounds this value.
     */
    public static float spToPx(int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }
}
