package com.lorbevia.mangoshow.data.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorbevia.mangoshow.MangoShowApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Remembers the day the check-in dialog was last shown, so it comes up at most once a day.
 */
public class CheckinRepo {

    private static final String CHECKIN = "checkin";

    private static final String SHOWN_DAY = "shown_day";

    private final SharedPreferences mPreferences;

    public CheckinRepo() {
        this.mPreferences = MangoShowApplication.getInstance().getSharedPreferences(CHECKIN, Context.MODE_PRIVATE);
    }

    /**
     * True unless the dialog was already shown today (local calendar day).
     */
    public boolean shouldShowCheckinDialog() {
        return !today().equals(mPreferences.getString(SHOWN_DAY, ""));
    }

    public void setHaveShowCheckinDialog() {
        mPreferences.edit().putString(SHOWN_DAY, today()).apply();
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
