/*
 * Shows short or long toasts from a string resource or text. A null context and empty text are
 * both quietly ignored.
 */
package com.lorbevia.mangoshow.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.StringRes;

public class ToastUtil {

    /**
     * 显示吐司
     *
     * @param context context
     * @param resId   字符串资源Id
     */
    public static void showShort(Context context, @StringRes int resId) {
        if (context == null) {
            return;
        }
        // The application context keeps the toast from holding a reference to an Activity.
        Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showShortText(Context context, CharSequence text) {
        // Empty or null text shows nothing.
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示吐司
     *
     * @param context context
     * @param text    文案
     */
    public static void showLongText(Context context, CharSequence text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG).show();
    }

}
