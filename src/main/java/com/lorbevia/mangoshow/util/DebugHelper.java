package com.lorbevia.mangoshow.util;

import android.text.TextUtils;

/**
 * Developer switches. Debug mode means the app talks to a development server instead of the
 * released domains, prefills SMS codes the server echoes, and reports no analytics. The
 * development server is a setting: the Java system property "mangoshow.server", the
 * development server's "host:port". Without it the app is not in debug mode.
 */
public final class DebugHelper {

    public static final String SERVER_PROPERTY = "mangoshow.server";

    private DebugHelper() {
    }

    public static boolean isDebug() {
        return server() != null;
    }

    /**
     * The configured development server, "host:port", or null when none is set.
     */
    public static String server() {
        String server = System.getProperty(SERVER_PROPERTY);
        return TextUtils.isEmpty(server) ? null : server.trim();
    }

    /**
     * The development server's base URL (plain http, as development servers are reached), or
     * builtIn, the address compiled into the caller, when no server is set.
     */
    public static String serverUrl(String builtIn) {
        String server = server();
        return server == null ? builtIn : "http://" + server;
    }

    /**
     * Release builds keep the live picture out of screenshots and screen recordings; only a
     * debuggable build may capture it.
     */
    public static boolean shouldSecure() {
        return !AppInfo.isDebug();
    }
}
