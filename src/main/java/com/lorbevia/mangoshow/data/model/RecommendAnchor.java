/*
 * Pairs a server-sent host profile with a select flag. Gson also reads the flag, and setSelect
 * later flips it locally; the profile itself has no setter.
 */
package com.lorbevia.mangoshow.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A recommended host; select is the local tick.
 */
public class RecommendAnchor {

    @SerializedName("user")
    private UserBase mUserBase;
    @SerializedName("select")
    private boolean mSelect;

    public UserBase getUserBase() {
        return mUserBase;
    }

    public boolean isSelect() {
        return mSelect;
    }

    public void setSelect(boolean select) {
        this.mSelect = select;
    }
}
