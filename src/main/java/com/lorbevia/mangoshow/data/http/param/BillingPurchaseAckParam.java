package com.lorbevia.mangoshow.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Body of /user/charge/gplay/ack: a Google Play purchase, copied from its BillingPurchase row, that
 * the server must credit before the app consumes it.
 */
public class BillingPurchaseAckParam {

    @SerializedName("sku")
    private String mSku;

    @SerializedName("purchaseToken")
    private String mPurchaseToken;

    @SerializedName("transactionId")
    private String mTransactionId;

    @SerializedName("currency")
    private String mCurrency;

    @SerializedName("price")
    private String mPrice;

    @SerializedName("priceMicros")
    private long mPriceMicros;

    public void setSku(String sku) {
        mSku = sku;
    }

    public void setPurchaseToken(String purchaseToken) {
        mPurchaseToken = purchaseToken;
    }

    public void setTransactionId(String transactionId) {
        mTransactionId = transactionId;
    }

    public void setCurrency(String currency) {
        mCurrency = currency;
    }

    public void setPrice(String price) {
        mPrice = price;
    }

    public void setPriceMicros(long priceMicros) {
        mPriceMicros = priceMicros;
    }
}
