package com.lorbevia.mangoshow.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The country code the server guesses from the request IP.
 */
public class IpToCountry {

    @SerializedName("country")
    private String mCountry;

    public String getCountry() {
        return mCountry;
    }
}
