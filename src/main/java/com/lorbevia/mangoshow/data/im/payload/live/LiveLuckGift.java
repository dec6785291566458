package com.lorbevia.mangoshow.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of LIVE_USER_GIFT_LUCK: a user's lucky gift won times its price. It is shown as a
 * LiveNotification banner; a win of 500 times or more gets the flower icon.
 */
public class LiveLuckGift {

    @SerializedName("user")
    private LiveUser mUser;

    @SerializedName("iconUrl")
    private String mIconUrl;

    @SerializedName("html")
    private String mHtml;

    @SerializedName("times")
    private int mTimes;

    @SerializedName("mangoUrl")
    private String mMangoUrl;

    public LiveNotification toLiveNotification() {
        return new LiveNotification(mUser.getUid(), mUser.getAvatar(), mIconUrl, mHtml, mMangoUrl, mTimes >= 500);
    }
}
