package com.lorbevia.mangoshow.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the paged lists of a live (audiences, admins, PK records, idle PK hosts).
 */
public class LivePageParam {

    @SerializedName("lid")
    private long mLiveId;

    @SerializedName("offset")
    private int mOffset;

    @SerializedName("limit")
    private int mLimit;

    public LivePageParam(long liveId, int offset, int limit) {
        mLiveId = liveId;
        mOffset = offset;
        mLimit = limit;
    }
}
