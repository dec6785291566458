/*
 * Process-wide singleton that starts a download of dynamic text resources and later looks up a
 * stored text by resource id. fetch records the locale and hands results to SaveResourcesCallback,
 * which writes them to RecruiterDatabase. getLiteral reads a row back by language, country and id.
 * The locale used is the one from the last fetch call or, if fetch was never called, the first
 * device locale that resolveLocale read.
 */
package com.lorbevia.im.recruiter;

import android.content.Context;
import android.os.Build;

import com.google.common.base.Optional;
import com.lorbevia.im.recruiter.db.LiteralResource;
import com.lorbevia.im.recruiter.db.RecruiterDatabase;

import java.util.Locale;

public final class ResourceManager {

    static final String TAG = "com.lorbevia.im.recruiter.b";

    private static ResourceManager instance;
    private ResourceFetcher fetcher;
    private Locale locale;

    private ResourceManager() {

    }

    /**
     * Creates the instance lazily and checks again inside the class lock before creating it.
     */
    public static ResourceManager getInstance() {
        if (instance == null) {
            synchronized (ResourceManager.class) {
                if (instance == null) {
                    instance = new ResourceManager();
                }
            }
        }
        return instance;
    }

    public void fetch(Context appContext, String resourceEndpoint, Locale locale) {
        this.locale = locale;
        // The fetcher and its callback are built once and keep the first appContext passed in;
        // later calls reuse them and only update the locale.
        if (fetcher == null) {
            fetcher = new ResourceFetcher(new SaveResourcesCallback(this, appContext));
        }
        fetcher.fetch(resourceEndpoint);
    }

    public Optional<String> getLiteral(Context appContext, String resId) {
        LiteralResource literalResource = RecruiterDatabase.getInstance(appContext)
                .getLiteralResourceDao()
                .findResource(resolveLocale(appContext).getLanguage(),
                        resolveLocale(appContext).getCountry(),
                        resId);
        if (literalResource == null) {
            return Optional.absent();
        }
        return Optional.of(literalResource.getContent());
    }

    private Locale resolveLocale(Context appContext) {
        // The result is cached after the first lookup, and a locale passed to fetch replaces it.
        // On API 24 and above the first entry of the locale list is used; older versions read the
        // single locale field.
        if (locale == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = appContext.getResources().getConfiguration().getLocales().get(0);
            } else {
                locale = appContext.getResources().getConfiguration().locale;
            }
        }
        return locale;
    }

}
