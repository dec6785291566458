package com.lorbevia.mangoshow.data.im.payload.guestlive;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Payload of LIVE_RTC_BOARD: the guests now linked with the host; an empty list ends guest live.
 */
public class GuestLiveBoard {

    @SerializedName("users")
    private List<GuestLiveUser> mUsers;

    public List<GuestLiveUser> getUsers() {
        return mUsers;
    }
}
