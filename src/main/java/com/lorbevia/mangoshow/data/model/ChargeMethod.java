package com.lorbevia.mangoshow.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A way to pay (web checkout channel or Google Play) with the catalogs it sells.
 */
public class ChargeMethod {

    @SerializedName("name")
    private String mName;
    /**
     * Marks the method as recommended in the list.
     */
    @SerializedName("hot")
    private boolean mHot;
    @SerializedName("catalogs")
    private List<ChargeCatalog> mCatalogs;

    public List<ChargeCatalog> getCatalogs() {
        return mCatalogs;
    }

    public String getName() {
        return mName;
    }

    public boolean hot() {
        return mHot;
    }

    /**
     * One purchasable amount of diamonds. For Google Play the catalog code is the SKU.
     */
    public static class ChargeCatalog {

        @SerializedName("catalogCode")
        private String mCatalogCode;
        @SerializedName("amount")
        private long mAmount;
        @SerializedName("price")
        private String mPrice;
        @SerializedName("currency")
        private String mCurrency;

        public long getAmount() {
            return mAmount;
        }

        public String getCatalogCode() {
            return mCatalogCode;
        }

        public String getCurrency() {
            return mCurrency;
        }

        public String getPrice() {
            return mPrice;
        }
    }
}
