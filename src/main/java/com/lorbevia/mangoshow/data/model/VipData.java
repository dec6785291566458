/*
 * Holds the VIP offers Gson reads from key "vips"; null when that key is absent.
 */
package com.lorbevia.mangoshow.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * VIP offers of the store.
 */
public class VipData {

    @SerializedName("vips")
    private List<Vip> mVips;

    public List<Vip> getVips() {
        return mVips;
    }
}
