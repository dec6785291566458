package com.lorbevia.mangoshow.data.im.payload.pk;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of LIVE_PK_WIN: how the PK ended for this live's host and the seconds the result stays
 * on screen. Also built from a PkBoard that already carries a result.
 */
public class PkResult {

    @SerializedName("pkId")
    private long mPkId;

    @SerializedName("countdown")
    private long mCountdown;

    @SerializedName("result")
    private Result mResult;

    public long getCountdown() {
        return mCountdown;
    }

    public Result getResult() {
        return mResult;
    }

    public void setPkId(long pkId) {
        mPkId = pkId;
    }

    public void setCountdown(long countdown) {
        mCountdown = countdown;
    }

    public void setResult(Result result) {
        mResult = result;
    }

    /**
     * Names equal the JSON strings, e.g. "WIN".
     */
    public enum Result {
        WIN, LOSE, TIE
    }
}
