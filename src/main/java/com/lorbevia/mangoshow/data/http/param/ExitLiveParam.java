package com.lorbevia.mangoshow.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Body of /live/exit: the live the viewer leaves.
 */
public class ExitLiveParam {

    @SerializedName("lid")
    private long mLiveId;

    public ExitLiveParam(long liveId) {
        mLiveId = liveId;
    }
}
