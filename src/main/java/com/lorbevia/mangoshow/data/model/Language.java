package com.lorbevia.mangoshow.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * An app language: display name, language and country of its locale. Stored as JSON in prefs.
 */
public class Language {

    @SerializedName("name")
    private String mName;
    @SerializedName("language")
    private String mLanguage;
    @SerializedName("country")
    private String mCountry;

    public Language() {
    }

    public Language(String name, String language, String country) {
        mName = name;
        mLanguage = language;
        mCountry = country;
    }

    public String getCountry() {
        return mCountry;
    }

    public String getLanguage() {
        return mLanguage;
    }

    public String getName() {
        return mName;
    }
}
