package com.lorbevia.mangoshow.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Body of /tour/check (check-in on start) and /live/updateAnchorLocation: where the user is, as a
 * place name (country, city or address, whatever the caller has) and coordinates.
 */
public class CheckParam {

    @SerializedName("address")
    private String mAddress;

    @SerializedName("latitude")
    private double mLatitude;

    @SerializedName("longitude")
    private double mLongitude;

    public CheckParam(String address, double latitude, double longitude) {
        mAddress = address;
        mLatitude = latitude;
        mLongitude = longitude;
    }
}
