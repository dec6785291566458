package com.lorbevia.mangoshow.event;

/**
 * Beauty dialogs: the beauty filter panel opens (true) or closes (false).
 */
public class BeautyFilterEvent {

    private boolean mShowing;

    public BeautyFilterEvent(boolean showing) {
        mShowing = showing;
    }

    public boolean isShowing() {
        return mShowing;
    }
}
