package com.lorbevia.mangoshow.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Body of /live/entry and the /live/pay/price* calls: the live entered or paid for.
 */
public class EntryLiveParam {

    @SerializedName("lid")
    private long mLiveId;

    public EntryLiveParam(long liveId) {
        mLiveId = liveId;
    }
}
