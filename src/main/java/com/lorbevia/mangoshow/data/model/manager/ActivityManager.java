/*
 * Keeps an in-memory stack of the app's live activities and answers whether the app is in front.
 * Activities are appended by add() and dropped by remove(), so the list order is registration
 * order and getTop() reads its last element. appForeground() uses that top activity both as the
 * Context for the system ActivityManager and as the class name to look for. foreground(Context,
 * String) then compares that name with the top activity of the first running task. One instance is
 * shared through a holder class.
 */
package com.lorbevia.mangoshow.data.model.manager;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 *  App的所有Activity管理器
 */
public class ActivityManager {
    /**
     * Insertion-ordered, so the most recently added activity is always at the end; null is never
     * stored because add() filters it.
     */
    private List<Activity> mActivities = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return SingletonFactory.sInstance;
    }

    public void add(Activity activity) {
        if (activity != null) {
            mActivities.add(activity);
        }
    }

    public void remove(Activity activity) {
        if (activity != null) {
            mActivities.remove(activity);
        }
    }

    /**
     * Walks with an explicit Iterator and removes through it, since removing from the list inside
     * a for-each loop would throw ConcurrentModificationException; the list is empty afterwards.
     */
    public void finishAll() {
        Iterator<Activity> iterator = mActivities.iterator();
        while (iterator.hasNext())  {
            Activity activity = iterator.next();
            activity.finish();
            iterator.remove();
        }
    }

    /**
     * Returns the last added activity that has not been removed, or null when none is registered.
     */
    public Activity getTop() {
        if (mActivities.size() > 0) {
            return mActivities.get(mActivities.size() - 1);
        } else {
            return null;
        }
    }

    public boolean foreground(Activity activity) {
        return foreground(activity, activity.getClass().getName());
    }

    /**
     * False when no activity is registered; otherwise true only if the last registered activity's
     * class is the top activity of the first running task.
     */
    public boolean appForeground() {
        Activity top = getTop();
        if (top == null) {
            return false;
        }

        return foreground(top);
    }

    public boolean foreground(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }

        android.app.ActivityManager am
                = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most one task, the one in front, and reads its top activity's class name for
        // the comparison below.
        List<android.app.ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
        if (taskList != null && !taskList.isEmpty()) {
            ComponentName topActivity = taskList.get(0).topActivity;
            if (className.equals(topActivity.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The holder class is loaded on the first getInstance() call, so the instance is created then,
     * once, under the JVM's class-initialisation lock.
     */
    private static class SingletonFactory {
        private static ActivityManager sInstance = new ActivityManager();
    }
}
