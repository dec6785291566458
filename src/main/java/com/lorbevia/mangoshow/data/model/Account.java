/*
 * Holds the balance Gson reads from the "jewel" key; with no setter, only parsing fills it.
 */
package com.lorbevia.mangoshow.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The user's diamond balance.
 */
public class Account {

    @SerializedName("jewel")
    private long mJewel;

    public long getJewel() {
        return mJewel;
    }
}
