package com.lorbevia.mangoshow.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * Status bar and view visibility helpers behind UiUtil.
 */
public final class WindowUtil {

    private WindowUtil() {
    }

    /**
     * Sets the decor view's system UI flags to mode (0 is the plain, non-immersive bar) and drops
     * a translucent status bar.
     */
    public static void setStatusBarMode(Activity activity, int mode) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().getDecorView().setSystemUiVisibility(mode);
    }

    /**
     * Dark status bar icons for a light background (Android M+), light icons otherwise.
     */
    public static void setLightStatusBar(Activity activity, boolean light) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }
}
