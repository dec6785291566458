package com.lorbevia.mangoshow.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the guest-live and PK calls that need only the live.
 */
public class LiveParam {

    @SerializedName("lid")
    private long mLiveId;

    public LiveParam(long liveId) {
        mLiveId = liveId;
    }
}
