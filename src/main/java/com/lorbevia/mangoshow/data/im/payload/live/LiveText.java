package com.lorbevia.mangoshow.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of LIVE_SYS_TEXT and LIVE_WARN, and the text part of the user lines of the public screen
 * (LiveChat and its subclasses). textI18n names an i18n resource; PubView.resolveI18n replaces
 * text with it when it resolves.
 */
public class LiveText {

    @SerializedName("text")
    private String mText;

    @SerializedName("textI18n")
    private String mTextI18n;

    public String getText() {
        return mText;
    }

    public String getTextI18n() {
        return mTextI18n;
    }

    public void setText(String text) {
        mText = text;
    }
}
