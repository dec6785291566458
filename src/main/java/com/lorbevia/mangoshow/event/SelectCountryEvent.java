/*
 * Carries one ChargeSupportedCountry from the country dialog to its subscriber; the constructor
 * keeps the given reference and getCountry returns that same object, null included.
 */
package com.lorbevia.mangoshow.event;

import com.lorbevia.mangoshow.data.model.ChargeSupportedCountry;

/**
 * ChargeSupportedCountryDialog: the country whose recharge methods to show.
 */
public class SelectCountryEvent {

    private ChargeSupportedCountry mCountry;

    public SelectCountryEvent(ChargeSupportedCountry country) {
        mCountry = country;
    }

    public ChargeSupportedCountry getCountry() {
        return mCountry;
    }
}
