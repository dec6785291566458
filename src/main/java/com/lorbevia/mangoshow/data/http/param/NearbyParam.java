/*
 * Carries one page request together with the caller's position; all four values are fixed in the
 * constructor and read only by Gson.
 */
package com.lorbevia.mangoshow.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Body of /main/list/nearby: one page of hosts near the given coordinates.
 */
public class NearbyParam {

    @SerializedName("offset")
    private int mOffset;

    @SerializedName("limit")
    private int mLimit;

    @SerializedName("latitude")
    private double mLatitude;

    @SerializedName("longitude")
    private double mLongitude;

    /**
     * Offset counts items, not pages: offset 40 with limit 20 asks for items 41 to 60.
     */
    public NearbyParam(int offset, int limit, double latitude, double longitude) {
        mOffset = offset;
        mLimit = limit;
        mLatitude = latitude;
        mLongitude = longitude;
    }
}
