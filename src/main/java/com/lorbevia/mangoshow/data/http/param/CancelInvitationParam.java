package com.lorbevia.mangoshow.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Body of /live/pk/invite/cancel: the inviting host's live.
 */
public class CancelInvitationParam {

    @SerializedName("lid")
    private long mLiveId;

    public CancelInvitationParam(long liveId) {
        mLiveId = liveId;
    }
}
