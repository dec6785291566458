/*
 * Read-only Gson model holding a UserBase with long times and wins counters. PkData uses it for
 * both its self and match sides.
 */
package com.lorbevia.mangoshow.data.model;

import com.google.gson.annotations.SerializedName;

public class PkGrade {

    @SerializedName("times")
    private long mTimes;

    @SerializedName("user")
    private UserBase mUser;

    @SerializedName("wins")
    private long mWins;

    public long getTimes() {
        return mTimes;
    }

    public UserBase getUser() {
        return mUser;
    }

    public long getWins() {
        return mWins;
    }
}
