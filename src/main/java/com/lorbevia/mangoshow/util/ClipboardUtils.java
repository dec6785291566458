/*
 * Copies plain text to the system clipboard through ClipboardManager.
 */
package com.lorbevia.mangoshow.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public final class ClipboardUtils {

    private ClipboardUtils() {
    }

    /**
     * Puts text on the system clipboard under the given label.
     */
    public static void copy(Context context, String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // newPlainText makes a one-item clip, and setting it replaces whatever the clipboard held.
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
    }
}
