package com.lorbevia.mangoshow.data.im.payload.guestlive;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of LIVE_RTC_COUNT: how many users wait for the host to accept them as guest.
 */
public class GuestLiveCount {

    @SerializedName("waitingCount")
    private int mWaitingCount;

    public int getWaitingCount() {
        return mWaitingCount;
    }
}
