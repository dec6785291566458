package com.lorbevia.mangoshow.event;

import com.lorbevia.mangoshow.data.model.Gift;

/**
 * GiftFragment: a gift was picked in the gift panel; without a gift (panel closed) the pick is
 * cleared.
 */
public class GiftClickEvent {

    private Gift mGift;

    public GiftClickEvent() {
    }

    public GiftClickEvent(Gift gift) {
        mGift = gift;
    }

    public Gift getGift() {
        return mGift;
    }
}
