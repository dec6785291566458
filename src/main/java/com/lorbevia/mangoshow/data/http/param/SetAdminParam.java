package com.lorbevia.mangoshow.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Body of /live/user/setadmin: make a user admin of a live or take it back.
 */
public class SetAdminParam {

    @SerializedName("lid")
    private long mLiveId;

    @SerializedName("uid")
    private long mUid;

    @SerializedName("on")
    private boolean mOn;

    public SetAdminParam(long liveId, long uid, boolean on) {
        mLiveId = liveId;
        mUid = uid;
        mOn = on;
    }
}
