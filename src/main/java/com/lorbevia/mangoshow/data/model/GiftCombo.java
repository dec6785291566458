package com.lorbevia.mangoshow.data.model;

import com.lorbevia.mangoshow.data.im.payload.live.LiveGift;
import com.lorbevia.mangoshow.data.im.payload.live.LiveUser;
import com.lorbevia.mangoshow.ui.widget.rewardlayout.model.RewardSeat;

import java.util.Objects;

/**
 * One row of the gift combo layer, taken from a LIVE_USER_GIFT message: who sent which gift, the
 * combo times and the gift count shown (theSendGiftSize, moved forward as the combo grows).
 */
public class GiftCombo implements RewardSeat {
    /** A row stays this long after its gift was last refreshed. */
    private static final long GIFT_STAY_MS = 3000;


    private final long mTheUserId;
    private final String mUserName;
    private final String mAvatar;
    private final String mGiftImg;
    private final int mStyle;
    private final int mTimes;
    private long mTheSendGiftSize;
    private int mTheCurrentIndex;
    private long mTheLatestRefreshTime;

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

    @Override
    public int getTheCurrentIndex() {
        return mTheCurrentIndex;
    }

    @Override
    public void setTheCurrentIndex(int theCurrentIndex) {
        mTheCurrentIndex = theCurrentIndex;
    }

    @Override
    public long getTheGiftStay() {
        return GIFT_STAY_MS;
    }

    @Override
    public long getTheLatestRefreshTime() {
        return mTheLatestRefreshTime;
    }

    @Override
    public void setTheLatestRefreshTime(long rewardLatestRefreshTime) {
        mTheLatestRefreshTime = rewardLatestRefreshTime;
    }

    /** Rows are ordered by the time their gift was last refreshed, oldest first. */
    @Override
    public int compareTo(RewardSeat other) {
        return Long.compare(mTheLatestRefreshTime, other.getTheLatestRefreshTime());
    }

    /** The same sender sending the same gift again continues the combo in its row. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GiftCombo)) {
            return false;
        }
        GiftCombo other = (GiftCombo) o;
        return mTheUserId == other.mTheUserId && Objects.equals(mGiftImg, other.mGiftImg);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mTheUserId, mGiftImg);
    }
}
