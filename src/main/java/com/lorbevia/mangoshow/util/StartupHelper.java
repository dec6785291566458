package com.lorbevia.mangoshow.util;

import com.lorbevia.mangoshow.data.model.manager.UserManager;

/**
 * Start-up work that need not hold up the first screen: opening the app database and restoring
 * the stored session, off the main thread, so the first screens find the user already loaded.
 */
public final class StartupHelper {

    private StartupHelper() {
    }

    public static void init() {
        TaskExecutor.getInstance().execute(() -> UserManager.getInstance().getUser());
    }
}
