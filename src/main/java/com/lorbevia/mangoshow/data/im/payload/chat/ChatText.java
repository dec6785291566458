package com.lorbevia.mangoshow.data.im.payload.chat;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of USER_TEXT.
 */
public class ChatText {

    @SerializedName("text")
    private String mText;

    /**
     * Null when the incoming payload has no "text" key.
     */
    public String getText() {
        return mText;
    }
}
