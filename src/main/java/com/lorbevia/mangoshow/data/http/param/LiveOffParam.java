package com.lorbevia.mangoshow.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Body of /live/off: the host's live that ends.
 */
public class LiveOffParam {

    @SerializedName("lid")
    private long mLiveId;

    public LiveOffParam(long liveId) {
        mLiveId = liveId;
    }
}
