package com.lorbevia.mangoshow.util;

import android.os.SystemClock;
import android.view.View;

/**
 * Filters double taps: a second click on the same view within 500 ms counts as fast.
 */
public final class ClickUtils {

    private static final long MIN_INTERVAL = 500;

    private static int lastViewId = View.NO_ID;

    private static long lastClickTime;

    private ClickUtils() {
    }

    public static synchronized boolean isFastClick(View view) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = view.getId() == lastViewId && now - lastClickTime < MIN_INTERVAL;
        lastViewId = view.getId();
        lastClickTime = now;
        return fast;
    }
}
