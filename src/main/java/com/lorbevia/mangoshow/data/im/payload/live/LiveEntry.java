package com.lorbevia.mangoshow.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of LIVE_USER_ACTION: a user entered the live. A highlight above 0 plays the entry
 * animation; other entries update the last entry line of the public screen.
 */
public class LiveEntry extends LiveChat {

    @SerializedName("highlight")
    private int mHighlight;

    public int getHighlight() {
        return mHighlight;
    }
}
