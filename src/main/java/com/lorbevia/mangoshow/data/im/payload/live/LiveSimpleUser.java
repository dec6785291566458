/*
 * Holds one audience member as Gson maps it from JSON: uid, avatar URL and VIP level, which can
 * only be read back, since nothing here sets them.
 */
package com.lorbevia.mangoshow.data.im.payload.live;

import com.google.gson.annotations.SerializedName;
import com.lorbevia.mangoshow.data.model.Vip;

/**
 * One audience avatar of LiveAudience.
 */
public class LiveSimpleUser {

    @SerializedName("uid")
    private long mUid;

    @SerializedName("avatar")
    private String mAvatar;

    @SerializedName("vipLevel")
    private Vip.Level mVipLevel;

    public long getUid() {
        return mUid;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public Vip.Level getVipLevel() {
        return mVipLevel;
    }
}
