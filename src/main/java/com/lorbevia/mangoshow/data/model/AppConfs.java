/*
 * Holds start-up switches parsed by Gson; a key missing from the JSON leaves its boolean false and
 * the level 0.
 */
package com.lorbevia.mangoshow.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Start-up switches from /splash/get/conf.
 */
public class AppConfs {

    @SerializedName("showGoogle")
    private boolean mShowGoogle;
    @SerializedName("showPhone")
    private boolean mShowPhone;
    /**
     * Read as a plain int with no range check here.
     */
    @SerializedName("canChatLevel")
    private int mCanChatLevel;

    public int getCanChatLevel() {
        return mCanChatLevel;
    }

    public boolean showGoogle() {
        return mShowGoogle;
    }

    public boolean showPhone() {
        return mShowPhone;
    }
}
