/*
 * Gson model pairing an Account with an int priceInPeriod, both read from the keys in their
 * annotations. It stores values only.
 */
package com.lorbevia.mangoshow.data.model;

import com.google.gson.annotations.SerializedName;

public class PayPriceMinuteData {

    @SerializedName("account")
    private Account mAccount;

    @SerializedName("priceInPeriod")
    private int mPriceInPeriod;

    public Account getAccount() {
        return mAccount;
    }

    public int getPriceInPeriod() {
        return mPriceInPeriod;
    }

    public void setAccount(Account account) {
        this.mAccount = account;
    }

    public void setPriceInPeriod(int priceInPeriod) {
        this.mPriceInPeriod = priceInPeriod;
    }
}
