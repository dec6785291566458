package com.lorbevia.mangoshow.data.im.payload.pk;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of LIVE_PK_RUSH and LIVE_PK_END: seconds left in the rush (last) phase of the PK.
 */
public class PkCountdown {

    @SerializedName("countdown")
    private int mCountdown;

    public int getCountdown() {
        return mCountdown;
    }
}
