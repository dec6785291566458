package com.lorbevia.mangoshow.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Body of /gift/list/receive/summary: one page of the gifts a user received.
 */
public class GiftReceivedParam {

    @SerializedName("uid")
    private long mUid;

    @SerializedName("limit")
    private int mLimit;

    @SerializedName("offset")
    private int mOffset;

    public GiftReceivedParam(long uid, int limit, int offset) {
        mUid = uid;
        mLimit = limit;
        mOffset = offset;
    }
}
