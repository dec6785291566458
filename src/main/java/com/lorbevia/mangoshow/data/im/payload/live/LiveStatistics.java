package com.lorbevia.mangoshow.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of LIVE_DIAMOND_CHANGE: the host's income in this live and the host's place in the hour
 * rank (0 or less: not on the list).
 */
public class LiveStatistics {

    @SerializedName("income")
    private long mIncome;

    @SerializedName("hourRank")
    private int mHourRank;

    public long getIncome() {
        return mIncome;
    }

    public int getHourRank() {
        return mHourRank;
    }
}
