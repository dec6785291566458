/*
 * Gson wrapper for the hourly rank response; its ranks array becomes a list of GiftRank rows and
 * is null if the key is missing.
 */
package com.lorbevia.mangoshow.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The hourly receive rank.
 */
public class GiftHourRank {

    @SerializedName("ranks")
    private List<GiftRank> mRanks;

    public List<GiftRank> getRanks() {
        return mRanks;
    }
}
