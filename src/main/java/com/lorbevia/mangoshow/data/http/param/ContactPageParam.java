package com.lorbevia.mangoshow.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Body of relation/list/follow and relation/list/fans: one page of a user's follows or fans.
 */
public class ContactPageParam {

    @SerializedName("uid")
    private long mUid;

    @SerializedName("offset")
    private int mOffset;

    @SerializedName("limit")
    private int mLimit;

    public ContactPageParam(long uid, int offset, int limit) {
        mUid = uid;
        mOffset = offset;
        mLimit = limit;
    }
}
