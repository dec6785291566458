package com.lorbevia.mangoshow.data.im.payload;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of LIVE_KICK, LIVE_FORBID and LIVE_ADMIN, sent to the user concerned: on is true when
 * the user is kicked, muted or made admin, false when that is taken back.
 */
public class Onoff {

    @SerializedName("on")
    private boolean mOn;

    public boolean isOn() {
        return mOn;
    }
}
