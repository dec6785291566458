package com.lorbevia.mangoshow.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Body of /shop/vip/buy (the VIP scene code alone) and /shop/car/buy (the car price code and how
 * many periods); multiple is left out when not given.
 */
public class StoreCodeParam {

    @SerializedName("code")
    private int mCode;

    @SerializedName("multiple")
    private Integer mMultiple;

    public StoreCodeParam(int code) {
        mCode = code;
    }

    public StoreCodeParam(int code, int multiple) {
        mCode = code;
        mMultiple = multiple;
    }
}
