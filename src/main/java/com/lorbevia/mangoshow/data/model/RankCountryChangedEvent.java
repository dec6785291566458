package com.lorbevia.mangoshow.data.model;

/**
 * Posted when another country is chosen for the rank lists.
 */
public class RankCountryChangedEvent {

    private String mCountry;

    public RankCountryChangedEvent(String country) {
        mCountry = country;
    }

    public String getCountry() {
        return mCountry;
    }
}
