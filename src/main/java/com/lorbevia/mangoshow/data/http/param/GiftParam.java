package com.lorbevia.mangoshow.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Body of /gift/list and /gift/list/bag: the live the gift panel is opened in.
 */
public class GiftParam {

    @SerializedName("lid")
    private long mLiveId;

    public GiftParam(long liveId) {
        mLiveId = liveId;
    }
}
