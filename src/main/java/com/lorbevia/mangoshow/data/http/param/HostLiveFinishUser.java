package com.lorbevia.mangoshow.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Body of /gift/list/send/rank/in/bean/after/live: one page of a finished live's top senders.
 */
public class HostLiveFinishUser {

    @SerializedName("offset")
    private int mOffset;

    @SerializedName("limit")
    private int mLimit;

    @SerializedName("lid")
    private long mLiveId;

    public HostLiveFinishUser(int offset, int limit, long liveId) {
        mOffset = offset;
        mLimit = limit;
        mLiveId = liveId;
    }
}
