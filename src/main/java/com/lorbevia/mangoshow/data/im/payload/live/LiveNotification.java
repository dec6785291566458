package com.lorbevia.mangoshow.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of LIVE_HUODONG_WORLD, a banner sliding over every live (an event or a big win): an HTML
 * line with the user's avatar and an icon; a tap opens mangoUrl. Notifications of the current user
 * (uid) are shown first. times500 shows the local flower icon instead of iconUrl.
 */
public class LiveNotification {

    @SerializedName("uid")
    private long mUid;

    @SerializedName("avatar")
    private String mAvatar;

    @SerializedName("iconUrl")
    private String mIconUrl;

    @SerializedName("html")
    private String mHtml;

    @SerializedName("mangoUrl")
    private String mMangoUrl;

    @SerializedName("times500")
    private boolean mTimes500;

    /**
     * For notifications made from other payloads (LiveLuckGift).
     */
    LiveNotification(long uid, String avatar, String iconUrl, String html, String mangoUrl, boolean times500) {
        mUid = uid;
        mAvatar = avatar;
        mIconUrl = iconUrl;
        mHtml = html;
        mMangoUrl = mangoUrl;
        mTimes500 = times500;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getHtml() {
        return mHtml;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public String getMangoUrl() {
        return mMangoUrl;
    }

    public long getUid() {
        return mUid;
    }

    public boolean isTimes500() {
        return mTimes500;
    }
}
