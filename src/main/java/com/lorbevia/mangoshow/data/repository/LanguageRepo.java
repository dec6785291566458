/*
 * Stores the chosen language as JSON under one key in the "language" preferences and offers a
 * fixed list of four languages. When nothing is saved, getSelectedLanguage parses the "{}" default
 * into a Language with no fields set, which I18nRepo treats as a signal to use the system locale.
 */
package com.lorbevia.mangoshow.data.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lorbevia.mangoshow.data.model.Language;

import java.util.ArrayList;
import java.util.List;

public class LanguageRepo {

    private static final String LANGUAGE = "language";

    private static final String SELECTED_LANGUAGE = "selected_language";

    private final SharedPreferences mPreferences;

    public LanguageRepo(Context context) {
        this.mPreferences = context.getSharedPreferences(LANGUAGE, Context.MODE_PRIVATE);
    }

    public Language getSelectedLanguage() {
        String text = mPreferences.getString(SELECTED_LANGUAGE, "{}");
        return new Gson().fromJson(text, Language.class);
    }

    /**
     * Builds a new list on each call, always in the same order.
     */
    public List<Language> loadAll() {
        List<Language> languages = new ArrayList<>();
        languages.add(new Language("English", "en", "US"));
        languages.add(new Language("Bahasa Indonesia", "in", "ID"));
        languages.add(new Language("Bahasa Melayu", "ms", "MY"));
        languages.add(new Language("ภาษาไทย", "th", "TH"));
        return languages;
    }

    /**
     * Saved with apply, so getSelectedLanguage on any LanguageRepo for the same preferences file
     * sees the new value at once.
     */
    public void saveSelectedLanguage(Language language) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(SELECTED_LANGUAGE, new Gson().toJson(language));
        editor.apply();
    }
}
