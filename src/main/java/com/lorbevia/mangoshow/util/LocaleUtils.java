package com.lorbevia.mangoshow.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.core.os.ConfigurationCompat;

import com.lorbevia.mangoshow.data.model.Language;
import com.lorbevia.mangoshow.data.repository.LanguageRepo;

import java.util.Locale;

/**
 * Applies the language chosen in the app (LanguageRepo) to contexts and their resources. With no
 * language chosen, contexts keep the system locale.
 */
public final class LocaleUtils {

    private LocaleUtils() {
    }

    /**
     * For Application.attachBaseContext: a context whose resources use the chosen language.
     */
    public static Context wrapContext(Context base) {
        Language language = new LanguageRepo(base).getSelectedLanguage();
        if (TextUtils.isEmpty(language.getLanguage()) || TextUtils.isEmpty(language.getCountry())) {
            return base;
        }
        Locale locale = new Locale(language.getLanguage(), language.getCountry());
        Locale.setDefault(locale);
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(locale);
        return base.createConfigurationContext(config);
    }

    /**
     * Switches the context's resources, and the process default, to locale.
     */
    public static void setLocale(Context context, Locale locale) {
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    public static void applyLocale(Activity activity, Locale locale) {
        setLocale(activity, locale);
    }

    /**
     * Whether the activity's resources already use this language and country.
     */
    public static boolean isLanguageApplied(Activity activity, String language, String country) {
        Locale current = ConfigurationCompat.getLocales(activity.getResources().getConfiguration()).get(0);
        return current.getLanguage().equals(new Locale(language).getLanguage())
                && current.getCountry().equalsIgnoreCase(country);
    }
}
