package com.lorbevia.mangoshow.data.model;

import com.lorbevia.mangoshow.data.im.payload.live.LiveGift;
import com.lorbevia.mangoshow.data.im.payload.live.LiveUser;

/**
 * One row of the gift combo layer, taken from a LIVE_USER_GIFT message: who sent which gift, the
 * combo times and the gift count shown (theSendGiftSize, moved forward as the combo grows).
 */
public class GiftCombo {

    private final long mTheUserId;
    private final String mUserName;
    private final String mAvatar;
    private final String mGiftImg;
    private final int mStyle;
    private final int mTimes;
    private long mTheSendGiftSize;

    public GiftCombo(LiveGift gift) {
        LiveUser user = gift.getUser();
        mTheUserId = user.getUid();
        mUserName = user.getName();
        mAvatar = user.getAvatar();
        mGiftImg = gift.getIconUrl();
        mStyle = gift.getStyle();
        mTimes = gift.getCount();
        mTheSendGiftSize = gift.getCount();
    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getGiftImg() {
        return mGiftImg;
    }

    public int getStyle() {
        return mStyle;
    }

    public long getTheSendGiftSize() {
        return mTheSendGiftSize;
    }

    public long getTheUserId() {
        return mTheUserId;
    }

    public int getTimes() {
        return mTimes;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setTheSendGiftSize(long theSendGiftSize) {
        this.mTheSendGiftSize = theSendGiftSize;
    }
}
