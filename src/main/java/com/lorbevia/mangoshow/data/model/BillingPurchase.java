package com.lorbevia.mangoshow.data.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.lorbevia.mangoshow.data.db.converter.BillingStatusConverter;

/**
 * A Play purchase tracked in table billing_purchase from order creation to consumption. Columns
 * follow BillingPurchaseDaoImpl; the status is stored by name through BillingStatusConverter.
 */
@Entity(tableName = "billing_purchase")
public class BillingPurchase {

    /**
     * Left at 0 on insert so Room assigns the row id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private long mId;
    @ColumnInfo(name = "uid")
    private long mUid;
    @ColumnInfo(name = "order_id")
    private String mOrderId;
    /**
     * The server order's transaction id, the key the purchase is looked up by.
     */
    @ColumnInfo(name = "tid")
    private String mTransactionId;
    @ColumnInfo(name = "sku")
    private String mSku;
    @ColumnInfo(name = "token")
    private String mPurchaseToken;
    @ColumnInfo(name = "payload")
    private String mDeveloperPayload;
    @ColumnInfo(name = "currency")
    private String mCurrency;
    @ColumnInfo(name = "price")
    private String mPrice;
    @ColumnInfo(name = "price_micros")
    private long mPriceMicros;
    @TypeConverters(BillingStatusConverter.class)
    @ColumnInfo(name = "status")
    private Status mStatus;
    @ColumnInfo(name = "time")
    private long mTime;

    public String getCurrency() {
        return mCurrency;
    }

    public String getDeveloperPayload() {
        return mDeveloperPayload;
    }

    public long getId() {
        return mId;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public String getPrice() {
        return mPrice;
    }

    public long getPriceMicros() {
        return mPriceMicros;
    }

    public String getPurchaseToken() {
        return mPurchaseToken;
    }

    public String getSku() {
        return mSku;
    }

    public Status getStatus() {
        return mStatus;
    }

    public long getTime() {
        return mTime;
    }

    public String getTransactionId() {
        return mTransactionId;
    }

    public long getUid() {
        return mUid;
    }

    public void setCurrency(String currency) {
        this.mCurrency = currency;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.mDeveloperPayload = developerPayload;
    }

    public void setId(long id) {
        this.mId = id;
    }

    public void setOrderId(String orderId) {
        this.mOrderId = orderId;
    }

    public void setPrice(String price) {
        this.mPrice = price;
    }

    public void setPriceMicros(long priceMicros) {
        this.mPriceMicros = priceMicros;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.mPurchaseToken = purchaseToken;
    }

    public void setSku(String sku) {
        this.mSku = sku;
    }

    public void setStatus(Status status) {
        this.mStatus = status;
    }

    public void setTime(long time) {
        this.mTime = time;
    }

    public void setTransactionId(String transactionId) {
        this.mTransactionId = transactionId;
    }

    public void setUid(long uid) {
        this.mUid = uid;
    }

    /**
     * All columns, for the purchase log lines.
     */
    @NonNull
    @Override
    public String toString() {
        return "BillingPurchase{id=" + mId + ", uid=" + mUid + ", orderId=" + mOrderId + ", tid=" + mTransactionId
                + ", sku=" + mSku + ", token=" + mPurchaseToken + ", payload=" + mDeveloperPayload
                + ", currency=" + mCurrency + ", price=" + mPrice + ", priceMicros=" + mPriceMicros
                + ", status=" + mStatus + ", time=" + mTime + "}";
    }

    /**
     * Steps of a purchase: order created, paid on Play, acknowledged by the server. Stored by name,
     * so the constants (spelling included) must not be renamed.
     */
    public enum Status {
        CREATEED, PAYED, ACKED
    }
}
