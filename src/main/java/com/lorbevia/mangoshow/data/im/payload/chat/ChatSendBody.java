package com.lorbevia.mangoshow.data.im.payload.chat;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * What the app publishes to a private chat's send topic: a text body or an image URL.
 */
public class ChatSendBody {

    @SerializedName("body")
    private String mBody;

    @SerializedName("imageUrl")
    private String mImageUrl;

    public void setBody(String body) {
        mBody = body;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    /**
     * The JSON that is published as the message text, e.g. {"body":"hello"}.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
