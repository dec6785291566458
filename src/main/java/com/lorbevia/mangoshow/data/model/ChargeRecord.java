/*
 * Gson model of one recharge history entry. Gson fills it from JSON keys by reflection, and it is
 * read only through getters, so an instance does not change after parsing.
 */
package com.lorbevia.mangoshow.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * One past recharge.
 */
public class ChargeRecord {

    @SerializedName("amount")
    private long mAmount;
    /**
     * The price stays the server's string, with its unit in priceUnit, so no number parsing or
     * rounding happens in this class.
     */
    @SerializedName("price")
    private String mPrice;
    @SerializedName("priceUnit")
    private String mPriceUnit;
    @SerializedName("state")
    private String mState;
    @SerializedName("time")
    private long mTime;

    public long getAmount() {
        return mAmount;
    }

    public String getPrice() {
        return mPrice;
    }

    public String getPriceUnit() {
        return mPriceUnit;
    }

    public String getState() {
        return mState;
    }

    public long getTime() {
        return mTime;
    }
}
