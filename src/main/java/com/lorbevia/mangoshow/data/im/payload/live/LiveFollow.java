package com.lorbevia.mangoshow.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of LIVE_FOLLOW_TIPS: a tip on the public screen asking to follow the host. followed is
 * the local follow state, set when the tip arrives and when the user follows.
 */
public class LiveFollow {

    @SerializedName("uid")
    private long mUid;

    @SerializedName("avatar")
    private String mAvatar;

    private transient boolean mFollowed;

    public long getUid() {
        return mUid;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public boolean followed() {
        return mFollowed;
    }

    public void setFollowed(boolean followed) {
        mFollowed = followed;
    }
}
