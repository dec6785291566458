package com.lorbevia.mangoshow.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Body of /live/user/get: a user's card inside a live.
 */
public class LiveUserInfoParam {

    @SerializedName("lid")
    private long mLiveId;

    @SerializedName("uid")
    private long mUid;

    public LiveUserInfoParam(long liveId, long uid) {
        mLiveId = liveId;
        mUid = uid;
    }
}
