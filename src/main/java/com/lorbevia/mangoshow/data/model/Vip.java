package com.lorbevia.mangoshow.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A VIP offer: its price term and, once bought, when it ends.
 */
public class Vip {

    @SerializedName("scene")
    private Price mScene;
    @SerializedName("expireTime")
    private long mExpireTime;

    public long getExpireTime() {
        return mExpireTime;
    }

    public Price getScene() {
        return mScene;
    }

    /**
     * VIP grades as the server names them.
     */
    public enum Level {
        vip1
    }
}
