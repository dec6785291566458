package com.lorbevia.mangoshow.data.im.payload.guestlive;

import com.google.gson.annotations.SerializedName;
import com.lorbevia.mangoshow.data.model.Vip;

/**
 * A guest (co-host) of a live: who, and whether the guest joined with video (else audio only).
 * vipLevel is null for users without VIP.
 */
public class GuestLiveUser {

    @SerializedName("uid")
    private long mUid;

    @SerializedName("username")
    private String mUsername;

    @SerializedName("avatar")
    private String mAvatar;

    @SerializedName("vipLevel")
    private Vip.Level mVipLevel;

    @SerializedName("video")
    private boolean mVideo;

    public long getUid() {
        return mUid;
    }

    public String getUsername() {
        return mUsername;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public Vip.Level getVipLevel() {
        return mVipLevel;
    }

    public boolean video() {
        return mVideo;
    }
}
