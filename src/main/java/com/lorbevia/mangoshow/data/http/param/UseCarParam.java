package com.lorbevia.mangoshow.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Body of /shop/car/use: ride the car in lives (on) or stop.
 */
public class UseCarParam {

    @SerializedName("code")
    private int mCode;

    @SerializedName("on")
    private boolean mOn;

    public UseCarParam(int code, boolean on) {
        mCode = code;
        mOn = on;
    }
}
