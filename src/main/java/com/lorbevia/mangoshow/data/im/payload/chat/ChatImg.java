package com.lorbevia.mangoshow.data.im.payload.chat;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of USER_IMG: an uploaded image, with the text shown for it in the message list.
 */
public class ChatImg {

    @SerializedName("url")
    private String mUrl;

    @SerializedName("textInList")
    private String mTextInList;

    public String getUrl() {
        return mUrl;
    }

    public String getTextInList() {
        return mTextInList;
    }
}
