package com.lorbevia.mangoshow.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Body of /gift/send and /gift/send/bag: a gift sent in a live to a user. loopId groups the sends of
 * one combo (null for a single send).
 */
public class SendGiftParam {

    @SerializedName("gid")
    private long mGid;

    @SerializedName("lid")
    private long mLiveId;

    @SerializedName("uid")
    private long mUid;

    @SerializedName("loopId")
    private Long mLoopId;

    @SerializedName("count")
    private long mCount;

    public SendGiftParam(long gid, long liveId, long uid, Long loopId, long count) {
        mGid = gid;
        mLiveId = liveId;
        mUid = uid;
        mLoopId = loopId;
        mCount = count;
    }
}
