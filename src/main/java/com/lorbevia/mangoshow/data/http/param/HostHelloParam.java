package com.lorbevia.mangoshow.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Body of /live/guest/ehlo: the host greets the guest who joined the live.
 */
public class HostHelloParam {

    @SerializedName("lid")
    private long mLiveId;

    @SerializedName("uid")
    private long mUid;

    public HostHelloParam(long liveId, long uid) {
        mLiveId = liveId;
        mUid = uid;
    }
}
