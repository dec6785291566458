package com.lorbevia.mangoshow.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Body of /live/pay/passphase: the live and the password typed for it.
 */
public class EntryTicketLiveParam {

    @SerializedName("lid")
    private long mLiveId;

    @SerializedName("passphase")
    private String mPassphase;

    public EntryTicketLiveParam(long liveId, String passphase) {
        mLiveId = liveId;
        mPassphase = passphase;
    }
}
