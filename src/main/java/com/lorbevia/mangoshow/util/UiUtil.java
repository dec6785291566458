/*
 * Thin wrappers that forward status-bar mode and view visibility changes to WindowUtil.
 */
package com.lorbevia.mangoshow.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class UiUtil {

    public static void resetActivityUi(Activity activity) {
        // Resets the status bar mode by passing 0 to WindowUtil.setStatusBarMode.
        WindowUtil.setStatusBarMode(activity, 0);
    }

    public static void hideView(Context context, View view) {
        WindowUtil.hide(view);
    }

    public static void showView(Context context, View view) {
        WindowUtil.show(view);
    }

    /**
     * 设置状态栏模式
     *
     * @param activity activity
     * @param isLight  是否浅色
     */
    public static void setStatusBarMode(Activity activity, boolean isLight) {
        // isLight is passed to WindowUtil.setLightStatusBar unchanged.
        WindowUtil.setLightStatusBar(activity, isLight);
    }
}
