package com.lorbevia.mangoshow.data.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * An announcement of the home marquee. Types 0 to 3 are shown. The server sends the display
 * parts as JSON text in "content" ({"tag":…, "avatar":…, "tips":…}); parse fills tag, avatar and
 * tips from it.
 */
public class Bulletin {

    @SerializedName("type")
    private int mType;
    @SerializedName("content")
    private String mContent;
    @SerializedName("mangoUrl")
    private String mMangoUrl;
    @SerializedName("tag")
    private String mTag;
    @SerializedName("avatar")
    private String mAvatar;
    @SerializedName("tips")
    private String mTips;

    /**
     * Fills tag, avatar and tips from the content JSON. Throws on content that is not a JSON
     * object; with no content the bulletin is left as it is.
     */
    public static void parse(Bulletin bulletin) {
        if (bulletin.mContent == null || bulletin.mContent.isEmpty()) {
            return;
        }
        Bulletin parts = new Gson().fromJson(bulletin.mContent, Bulletin.class);
        bulletin.mTag = parts.mTag;
        bulletin.mAvatar = parts.mAvatar;
        bulletin.mTips = parts.mTips;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getMangoUrl() {
        return mMangoUrl;
    }

    public String getTag() {
        return mTag;
    }

    public String getTips() {
        return mTips;
    }

    public int getType() {
        return mType;
    }
}
