package com.lorbevia.mangoshow.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Body of /user/charge/listByArea: the country whose recharge methods are listed.
 */
public class CountryCodeParam {

    @SerializedName("countryCode")
    private String mCountryCode;

    public CountryCodeParam(String countryCode) {
        mCountryCode = countryCode;
    }
}
