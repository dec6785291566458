package com.lorbevia.mangoshow.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Body of /live/user/forbid: mute a user in a live.
 */
public class ForbidParam {

    @SerializedName("lid")
    private long mLiveId;

    @SerializedName("uid")
    private long mUid;

    public ForbidParam(long liveId, long uid) {
        mLiveId = liveId;
        mUid = uid;
    }
}
