package com.lorbevia.mangoshow.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * An order created by /user/charge: checkout page and order id.
 */
public class ChargeOrderInfo {

    @SerializedName("url")
    private String mUrl;
    @SerializedName("transactionId")
    private String mTransactionId;

    public String getTransactionId() {
        return mTransactionId;
    }

    public String getUrl() {
        return mUrl;
    }
}
