package com.lorbevia.mangoshow.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Body of /live/guest/join: apply to join a live as guest, with video or audio only.
 */
public class GuestLiveJoinParam {

    @SerializedName("lid")
    private long mLiveId;

    @SerializedName("video")
    private boolean mVideo;

    public GuestLiveJoinParam(long liveId, boolean video) {
        mLiveId = liveId;
        mVideo = video;
    }
}
