package com.lorbevia.mangoshow.data.http.param;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of /relation/follow/batch: follow (on) or unfollow several hosts at once.
 */
public class FollowNewRecommendHostParam {

    @SerializedName("uids")
    private List<Long> mUids;

    @SerializedName("on")
    private boolean mOn;

    public FollowNewRecommendHostParam(List<Long> uids, boolean on) {
        mUids = uids;
        mOn = on;
    }
}
