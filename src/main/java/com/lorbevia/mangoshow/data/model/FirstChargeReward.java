package com.lorbevia.mangoshow.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Diamonds granted for the first charge.
 */
public class FirstChargeReward {

    @SerializedName("diamonds")
    private long mDiamonds;

    public long getDiamonds() {
        return mDiamonds;
    }
}
