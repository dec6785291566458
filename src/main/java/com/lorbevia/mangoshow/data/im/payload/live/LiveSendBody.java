package com.lorbevia.mangoshow.data.im.payload.live;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * What the app publishes to the live chat topic: the text the user typed.
 */
public class LiveSendBody {

    @SerializedName("body")
    private String mBody;

    public LiveSendBody(String body) {
        mBody = body;
    }

    /**
     * The JSON that is published as the message text, e.g. {"body":"hi"}.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
