package com.lorbevia.mangoshow.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.fragment.app.Fragment;

/**
 * Static helpers for runtime permissions. Below API 23 every check passes and every request does
 * nothing.
 */
public class PermissionUtil {

    /**
     * 是否拥有权限
     *
     * @param context     context
     * @param permissions permissions
     * @return has
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        // Counts granted entries. An empty array gives 0 == 0, so it returns true.
        int num = 0;
        for (String permission : permissions) {
            if (hasPermission(context, permission)) {
                num++;
            }
        }
        return permissions.length == num;
    }

    /**
     * 是否拥有权限
     *
     * @param context context
     * @param permission  permission
     * @return has
     */
    public static boolean hasPermission(Context context, String permission) {
        // Below Marshmallow, permissions are granted at install time, so they are reported as
        // held.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 申请权限
     *
     * @param activity    activity
     * @param permissions permissions
     * @param requestCode requestCode
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Below API 23 no request is made, so no result callback will arrive. Check hasPermissions
        // first.
        if (Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(permissions, requestCode);
        }
    }

    /**
     * 申请权限
     *
     * @param fragment    fragment
     * @param permissions permissions
     * @param requestCode requestCode
     */
    public static void requestPermissions(Fragment fragment, String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= 23) {
            fragment.requestPermissions(permissions, requestCode);
        }
    }

    /**
     * 是否拥有所有权限
     *
     * @param grantResults grantResults
     * @return has
     */
    public static boolean allGranted(int... grantResults) {
        // An empty result array means the request was interrupted, so it counts as not granted.
        // This differs from hasPermissions, which treats an empty array as true.
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
