package com.lorbevia.mangoshow.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Payload of LIVE_AUDIENCE_CHANGE: the audience count and the avatars shown at the top.
 */
public class LiveAudience {

    @SerializedName("count")
    private long mCount;

    @SerializedName("audiences")
    private List<LiveSimpleUser> mAudiences;

    public long getCount() {
        return mCount;
    }

    public List<LiveSimpleUser> getAudiences() {
        return mAudiences;
    }
}
