package com.lorbevia.mangoshow.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * One row of a gift rank: the user, how much, and the gap to the row above.
 */
public class GiftRank {

    @SerializedName("user")
    private UserBase mUser;
    @SerializedName("relation")
    private Relation mRelation;
    @SerializedName("live")
    private Live mLive;
    @SerializedName("count")
    private long mCount;
    @SerializedName("lagBehind")
    private long mLagBehind;

    public long getCount() {
        return mCount;
    }

    public long getLagBehind() {
        return mLagBehind;
    }

    public Live getLive() {
        return mLive;
    }

    public Relation getRelation() {
        return mRelation;
    }

    public UserBase getUser() {
        return mUser;
    }
}
