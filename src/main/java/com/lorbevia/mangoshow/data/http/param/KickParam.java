package com.lorbevia.mangoshow.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Body of /live/user/kick: remove a user from a live.
 */
public class KickParam {

    @SerializedName("lid")
    private long mLiveId;

    @SerializedName("uid")
    private long mUid;

    public KickParam(long liveId, long uid) {
        mLiveId = liveId;
        mUid = uid;
    }
}
