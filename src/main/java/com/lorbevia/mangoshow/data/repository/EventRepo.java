package com.lorbevia.mangoshow.data.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorbevia.mangoshow.MangoShowApplication;

/**
 * Running totals behind the one-time analytics events: anchors followed and gift value sent, and
 * whether each event has already been reported.
 */
public class EventRepo {

    private static final String EVENT = "event";
    private static final String FOLLOW_ANCHOR_EVENT = "follow_anchor_event";
    private static final String FOLLOW_ANCHOR_NUM = "follow_anchor_num";
    private static final String SEND_GIFT_EVENT = "send_gift_event";
    private static final String SEND_GIFT_NUM = "send_gift_num";

    private final SharedPreferences mPreferences;

    public EventRepo() {
        this.mPreferences = MangoShowApplication.getInstance().getSharedPreferences(EVENT, Context.MODE_PRIVATE);
    }

    public boolean getFollowAnchorEvent() {
        return mPreferences.getBoolean(FOLLOW_ANCHOR_EVENT, false);
    }

    public void saveFollowAnchorEvent(boolean reported) {
        mPreferences.edit().putBoolean(FOLLOW_ANCHOR_EVENT, reported).apply();
    }

    /**
     * Adds count to the stored total and returns the new total.
     */
    public int saveFollowAnchorNum(int count) {
        int total = mPreferences.getInt(FOLLOW_ANCHOR_NUM, 0) + count;
        mPreferences.edit().putInt(FOLLOW_ANCHOR_NUM, total).apply();
        return total;
    }

    public boolean getSendGiftEvent() {
        return mPreferences.getBoolean(SEND_GIFT_EVENT, false);
    }

    public void saveSendGiftEvent(boolean reported) {
        mPreferences.edit().putBoolean(SEND_GIFT_EVENT, reported).apply();
    }

    /**
     * Adds price to the stored total and returns the new total.
     */
    public long saveSendGiftNum(long price) {
        long total = mPreferences.getLong(SEND_GIFT_NUM, 0L) + price;
        mPreferences.edit().putLong(SEND_GIFT_NUM, total).apply();
        return total;
    }
}
