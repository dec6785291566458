/*
 * Rate-limits two reminders by storing, in the "notification_open_remind" preferences, the time in
 * milliseconds each was last shown. The live reminder is enabled once more than a day has passed
 * since recordLiveRemind, and the main one after more than three days. Both are enabled before
 * their first record because the stored time defaults to 0.
 */
package com.lorbevia.mangoshow.data.repository;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.lorbevia.mangoshow.MangoShowApplication;

public class NotificationOpenRemindRepo {

    private static final String LIVE_REMIND = "live_remind";
    private static final String MAIN_REMIND = "main_remind";

    private static final String NOTIFICATION_OPEN_REMIND = "notification_open_remind";

    private final SharedPreferences mPreferences;

    public NotificationOpenRemindRepo() {
        this.mPreferences = MangoShowApplication.getInstance().getSharedPreferences(NOTIFICATION_OPEN_REMIND, Context.MODE_PRIVATE);
    }

    public boolean liveRemindEnabled() {
        long lastRemind = mPreferences.getLong(LIVE_REMIND, 0L);
        // The comparison is strict: if the reminder was recorded at time T, it is still off at T +
        // 86,400,000 ms and on from one millisecond later.
        return System.currentTimeMillis() - lastRemind > AlarmManager.INTERVAL_DAY;
    }

    public boolean mainRemindEnabled() {
        long lastRemind = mPreferences.getLong(MAIN_REMIND, 0L);
        // Three days is 259,200,000 ms.
        return System.currentTimeMillis() - lastRemind > AlarmManager.INTERVAL_DAY * 3;
    }

    public void recordLiveRemind() {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putLong(LIVE_REMIND, System.currentTimeMillis());
        editor.apply();
    }

    public void recordMainRemind() {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putLong(MAIN_REMIND, System.currentTimeMillis());
        editor.apply();
    }
}
