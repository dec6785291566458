package com.lorbevia.mangoshow.data.im.payload.chat;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of USER_LEVEL_UP: the level the current user has reached.
 */
public class ChatUserLevelUp {

    @SerializedName("level")
    private int mLevel;

    public int getLevel() {
        return mLevel;
    }
}
