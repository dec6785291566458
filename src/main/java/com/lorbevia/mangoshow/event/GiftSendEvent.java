package com.lorbevia.mangoshow.event;

import com.lorbevia.mangoshow.data.model.Gift;

/**
 * The gift to send again with the quick-send (combo) button.
 */
public class GiftSendEvent {

    private Gift mGift;

    public GiftSendEvent(Gift gift) {
        mGift = gift;
    }

    public Gift getGift() {
        return mGift;
    }
}
