package com.lorbevia.mangoshow.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Data of an F_BAN answer: until when the account is banned.
 */
public class Ban {

    @SerializedName("time")
    private long mTime;

    public long getTime() {
        return mTime;
    }
}
