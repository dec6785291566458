package com.lorbevia.mangoshow.event;

import com.lorbevia.mangoshow.data.model.Gift;

/**
 * GiftFragment: the outcome of sending a gift, tagged with where the gift panel was opened from
 * (e.g. "chat" or "chat_dialog"), so only that screen adds the gift message.
 */
public class GiftRecord {

    private String mFrom;

    private Gift mGift;

    private boolean mSuccess;

    public GiftRecord(String from) {
        mFrom = from;
    }

    public String getFrom() {
        return mFrom;
    }

    public String getSource() {
        return mFrom;
    }

    public Gift getGift() {
        return mGift;
    }

    public boolean isSuccess() {
        return mSuccess;
    }

    public void setSuccess(boolean success) {
        mSuccess = success;
    }

    public void add(Gift gift) {
        mGift = gift;
    }
}
