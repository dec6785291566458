/*
 * Exposes static native methods from the live-sc library, which is loaded once when the class
 * initializes; the class cannot be instantiated.
 */
package com.lorbevia.mangoshow.sc;

import android.text.TextUtils;

public class SecurityUtil {
    static {
        // The native library only works for this exact package name
        if (!TextUtils.equals(SecurityUtil.class.getPackage().getName(), "com.lorbevia.mangoshow.sc")) {
            // Throwing here fails class initialization, so every later use of SecurityUtil fails
            // as well.
            throw new RuntimeException("error");
        }
        try {
            System.loadLibrary("live-sc");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private SecurityUtil() {
    }

    public static native String ae(Object obj, String str);

    public static native String ad(Object obj, String str);

    public static native int cs(Object obj);

    public static native String s(Object obj, String str);

    public static native String ak(Object obj);

    public static native String dk(Object obj);
}
