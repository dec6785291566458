package com.lorbevia.mangoshow.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Body of /user/get and /user/get/in/chat: the user whose profile is asked for.
 */
public class UserInfoParam {

    @SerializedName("uid")
    private long mUid;

    public UserInfoParam(long uid) {
        mUid = uid;
    }
}
