package com.lorbevia.mangoshow.data.im.payload.chat;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of USER_GIFT: a gift another user sent in private chat, shown by its icon.
 */
public class ChatGift {

    @SerializedName("giftIconUrl")
    private String mGiftIconUrl;

    @SerializedName("textInList")
    private String mTextInList;

    public String getGiftIconUrl() {
        return mGiftIconUrl;
    }

    public String getTextInList() {
        return mTextInList;
    }
}
