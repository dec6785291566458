/*
 * Wraps the JSON chargeMethodList array; Gson leaves the list null when that key is absent.
 */
package com.lorbevia.mangoshow.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Charge methods offered to the user.
 */
public class ChargeList {

    @SerializedName("chargeMethodList")
    private List<ChargeMethod> mChargeMethodList;

    public List<ChargeMethod> getChargeMethodList() {
        return mChargeMethodList;
    }
}
