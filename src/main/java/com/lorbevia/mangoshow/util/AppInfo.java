package com.lorbevia.mangoshow.util;

import android.content.pm.ApplicationInfo;

import com.lorbevia.mangoshow.MangoShowApplication;
import com.lorbevia.mangoshow.data.model.manager.UserManager;

/**
 * What this build and install are: its channel, version and debuggability, and the rules that
 * follow from them.
 */
public final class AppInfo {

    /**
     * The Google Play channel: payments go through Play Billing and updates through the store.
     */
    static final String CHANNEL_GOOGLE_PLAY = "googleplay";

    private AppInfo() {
    }

    public static String getChannel() {
        return AppUtil.getChannel(MangoShowApplication.getInstance());
    }

    public static String getVersionName() {
        return AppUtil.getVersionName(MangoShowApplication.getInstance());
    }

    /**
     * A debuggable build (android:debuggable).
     */
    public static boolean isDebug() {
        return (MangoShowApplication.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Play's policy lets Play-channel builds charge through Play Billing only; other channels
     * charge on the web page.
     */
    public static boolean isBillingEnabled() {
        return CHANNEL_GOOGLE_PLAY.equalsIgnoreCase(getChannel());
    }

    /**
     * Play-channel builds may not install APKs they download themselves; their updates go through
     * the store.
     */
    public static boolean isBlocked() {
        return CHANNEL_GOOGLE_PLAY.equalsIgnoreCase(getChannel());
    }

    /**
     * Downloading an update needs a logged-in session; true when there is none.
     */
    public static boolean needLogin() {
        return UserManager.getInstance().getUser() == null;
    }

    /**
     * With scoped storage the update is saved through MediaStore, which needs no storage
     * permission.
     */
    public static boolean noStoragePermissionNeeded() {
        return FileUtil.isScopedStorage();
    }
}
