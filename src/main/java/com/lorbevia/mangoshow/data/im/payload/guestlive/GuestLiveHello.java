package com.lorbevia.mangoshow.data.im.payload.guestlive;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of LIVE_RTC_HELO, LIVE_RTC_ACCEPT, LIVE_RTC_REJECT and LIVE_RTC_HANGUP: the guest the
 * message is about.
 */
public class GuestLiveHello {

    @SerializedName("user")
    private GuestLiveUser mUser;

    public GuestLiveUser getUser() {
        return mUser;
    }
}
