package com.lorbevia.mangoshow.data.im.payload.pk;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of LIVE_PK_BEGIN and LIVE_PK_BOARD: both sides with their scores and the seconds left.
 * result is null while the PK runs and set once it is decided (from the side of self).
 */
public class PkBoard {

    @SerializedName("pkId")
    private long mPkId;

    @SerializedName("countdown")
    private long mCountdown;

    @SerializedName("result")
    private PkResult.Result mResult;

    @SerializedName("self")
    private PkUser mSelf;

    @SerializedName("opponent")
    private PkUser mOpponent;

    public long getPkId() {
        return mPkId;
    }

    public long getCountdown() {
        return mCountdown;
    }

    public PkResult.Result getResult() {
        return mResult;
    }

    public PkUser getSelf() {
        return mSelf;
    }

    public PkUser getOpponent() {
        return mOpponent;
    }
}
