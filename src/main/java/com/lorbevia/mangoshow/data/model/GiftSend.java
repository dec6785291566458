package com.lorbevia.mangoshow.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Result of sending a gift: the balance left.
 */
public class GiftSend {

    @SerializedName("account")
    private Account mAccount;

    public Account getAccount() {
        return mAccount;
    }
}
