package com.lorbevia.mangoshow.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Body of /user/charge: the catalog (or Play sku) to buy, an optional country and the
 * advertising id used for attribution.
 */
public class CreateChargeOrderParam {

    @SerializedName("catalogCode")
    private String mCatalogCode;

    @SerializedName("countryCode")
    private String mCountryCode;

    @SerializedName("advertisingId")
    private String mAdvertisingId;

    public CreateChargeOrderParam(String catalogCode, String countryCode, String advertisingId) {
        mCatalogCode = catalogCode;
        mCountryCode = countryCode;
        mAdvertisingId = advertisingId;
    }
}
