/*
 * Receives every activity lifecycle callback and logs it with the activity's class name under one
 * shared tag. On creation it also registers the activity with ActivityManager and applies the
 * user's chosen language through the application. On destruction it removes the activity again, so
 * each activity it registered is dropped once it is destroyed.
 */
package com.lorbevia.mangoshow;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lorbevia.mangoshow.data.model.manager.ActivityManager;
import com.lorbevia.mangoshow.util.Logger;

class ActivityLifecycleLogger implements Application.ActivityLifecycleCallbacks {
    /**
     * Shares the application's tag rather than using this class's name.
     */
    private static final String TAG = "MangoShowApplication";

    final MangoShowApplication application;

    ActivityLifecycleLogger(MangoShowApplication application) {
        this.application = application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Logger.log(TAG,
                String.format("onActivityCreated: %s", activity.getClass().getName()));
        ActivityManager.getInstance().add(activity);
        // Runs on every creation, including re-creation after a configuration change;
        // applyAppLanguage itself does nothing when the locale already matches.
        application.applyAppLanguage(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Logger.log(TAG,
                String.format("onActivityDestroyed: %s", activity.getClass().getName()));

        // Pairs with the add in onActivityCreated; without it the manager would keep references to
        // destroyed activities.
        ActivityManager.getInstance().remove(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Logger.log(TAG,
                String.format("onActivityPaused: %s", activity.getClass().getName()));
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Logger.log(TAG,
                String.format("onActivityResumed: %s",
                        activity.getClass().getName()));
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Logger.log(TAG,
                String.format("onActivitySaveInstanceState: %s",
                        activity.getClass().getName()));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Logger.log(TAG,
                String.format("onActivityStarted: %s",
                        activity.getClass().getName()));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Logger.log(TAG,
                String.format("onActivityStopped: %s",
                        activity.getClass().getName()));
    }
}
