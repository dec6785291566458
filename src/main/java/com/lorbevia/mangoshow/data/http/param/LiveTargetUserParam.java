package com.lorbevia.mangoshow.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the PK and guest-live calls about another user of a live (invite, accept, hang up).
 */
public class LiveTargetUserParam {

    @SerializedName("lid")
    private long mLiveId;

    @SerializedName("uid")
    private long mUid;

    public LiveTargetUserParam(long liveId, long uid) {
        mLiveId = liveId;
        mUid = uid;
    }
}
