package com.lorbevia.mangoshow.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Body of /relation/follow and /relation/black: switch the relation to a user on or off.
 */
public class OnoffParam {

    @SerializedName("on")
    private boolean mOn;

    @SerializedName("uid")
    private long mUid;

    public OnoffParam(boolean on, long uid) {
        mOn = on;
        mUid = uid;
    }
}
