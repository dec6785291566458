/*
 * Lazily created singleton that asks ResourceManager to fetch translated strings for the current
 * language and then reads them back by key. checkResource builds the request URL from the language
 * saved in LanguageRepo and falls back to the system locale. getResource returns the cached
 * literal, or an empty string for an empty key or a missing literal.
 */
package com.lorbevia.mangoshow.data.repository;

import android.content.res.Resources;
import android.text.TextUtils;

import com.google.common.base.Optional;
import com.lorbevia.im.recruiter.ResourceManager;
import com.lorbevia.mangoshow.MangoShowApplication;
import com.lorbevia.mangoshow.data.model.Language;
import com.lorbevia.mangoshow.data.model.manager.BaseUrlManager;

import java.util.Locale;

public class I18nRepo {

    public static I18nRepo getInstance() {
        return I18nRepo.SingletonFactory.sInstance;
    }

    public void checkResource() {
        Language language = new LanguageRepo(MangoShowApplication.getInstance()).getSelectedLanguage();
        String lang = language.getLanguage();
        String region = language.getCountry();
        Locale locale;
        // A Language parsed from the "{}" default has no language or country set, so both are
        // empty and the system locale is used.
        if (TextUtils.isEmpty(lang) && TextUtils.isEmpty(region)) {
            locale = Resources.getSystem().getConfiguration().locale;
        } else {
            locale = new Locale(lang, region);
        }
        // With language th and country TH, the query is ?region=TH&language=th.
        String query = String.format(Locale.getDefault(), "?region=%s&language=%s", locale.getCountry(), locale.getLanguage());
        String url = BaseUrlManager.getBaseUrl() + "/i18n/get/conf" + query;
        ResourceManager.getInstance().fetch(MangoShowApplication.getInstance(), url, locale);
    }

    public String getResource(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        MangoShowApplication application = MangoShowApplication.getInstance();
        Optional<String> optional = ResourceManager.getInstance().getLiteral(application, key);
        if (optional.isPresent()) {
            return optional.get();
        } else {
            return "";
        }
    }

    private I18nRepo() {
    }

    /**
     * The holder class is loaded on the first getInstance call, so the instance is created then,
     * once, under class-loading thread safety.
     */
    private static class SingletonFactory {
        private static final I18nRepo sInstance = new I18nRepo();
    }
}
