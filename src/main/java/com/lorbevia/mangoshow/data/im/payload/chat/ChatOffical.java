package com.lorbevia.mangoshow.data.im.payload.chat;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of OFFICIAL, a message from the official account (uid 10000). textI18n names an i18n
 * resource; when it resolves, screens replace text with it. imgUrl and mangoUrl are optional.
 */
public class ChatOffical {

    @SerializedName("text")
    private String mText;

    @SerializedName("textI18n")
    private String mTextI18n;

    @SerializedName("imgUrl")
    private String mImgUrl;

    @SerializedName("mangoUrl")
    private String mMangoUrl;

    public String getText() {
        return mText;
    }

    public String getTextI18n() {
        return mTextI18n;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public String getMangoUrl() {
        return mMangoUrl;
    }

    public void setText(String text) {
        mText = text;
    }
}
