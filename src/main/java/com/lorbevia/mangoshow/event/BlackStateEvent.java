package com.lorbevia.mangoshow.event;

/**
 * ProfileSettingPopw: the shown user was put on (true) or taken off the blacklist.
 */
public class BlackStateEvent {

    private boolean mBlack;

    public BlackStateEvent(boolean black) {
        mBlack = black;
    }

    public boolean isBlack() {
        return mBlack;
    }
}
