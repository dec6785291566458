package com.lorbevia.mangoshow.data.http.param;

import com.google.gson.annotations.SerializedName;
import com.lorbevia.mangoshow.data.model.RankPeriod;

/**
 * Body of the gift rank calls: optional rank type (country) and target user, the period and one
 * page (limit, offset).
 */
public class GiftRankParam {

    @SerializedName("rankType")
    private String mRankType;

    @SerializedName("uid")
    private Long mUid;

    @SerializedName("period")
    private RankPeriod mPeriod;

    @SerializedName("limit")
    private int mLimit;

    @SerializedName("offset")
    private int mOffset;

    public GiftRankParam(String rankType, Long uid, RankPeriod period, int limit, int offset) {
        mRankType = rankType;
        mUid = uid;
        mPeriod = period;
        mLimit = limit;
        mOffset = offset;
    }
}
