/*
 * Gson fills the three fields from an answer's name, iconUrl and count keys. There are no setters,
 * so a missing key leaves null or 0.
 */
package com.lorbevia.mangoshow.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A gift a user has received, summed.
 */
public class GiftReceive {

    @SerializedName("name")
    private String mName;
    @SerializedName("iconUrl")
    private String mIconUrl;
    @SerializedName("count")
    private long mCount;

    public long getCount() {
        return mCount;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public String getName() {
        return mName;
    }
}
