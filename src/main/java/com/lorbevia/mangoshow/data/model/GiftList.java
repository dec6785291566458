/*
 * Gson response for the gift panel: the user's Account balance together with the gift list, each
 * null when its JSON key is absent.
 */
package com.lorbevia.mangoshow.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gifts of the panel with the user's balance.
 */
public class GiftList {

    @SerializedName("account")
    private Account mAccount;
    @SerializedName("gifts")
    private List<Gift> mGifts;

    public Account getAccount() {
        return mAccount;
    }

    public List<Gift> getGifts() {
        return mGifts;
    }
}
