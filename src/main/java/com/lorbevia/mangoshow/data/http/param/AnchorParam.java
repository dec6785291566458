package com.lorbevia.mangoshow.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Body of /main/get: the anchor (host) whose profile and live are asked for.
 */
public class AnchorParam {

    @SerializedName("uid")
    private long mUid;

    public AnchorParam(long uid) {
        mUid = uid;
    }
}
