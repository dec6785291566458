package com.lorbevia.mangoshow.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of LIVE_USER_CHAT, and the base of the other user lines of the public screen: the user,
 * the background style (1 senior, 2 super, else plain) and the HTML line PubView builds from them.
 */
public class LiveChat extends LiveText {

    @SerializedName("user")
    private LiveUser mUser;

    @SerializedName("style")
    private int mStyle;

    private transient String mHtml;

    public LiveUser getUser() {
        return mUser;
    }

    public int getStyle() {
        return mStyle;
    }

    public String getHtml() {
        return mHtml;
    }

    public void setUser(LiveUser user) {
        mUser = user;
    }

    public void setHtml(String html) {
        mHtml = html;
    }
}
