package com.lorbevia.mangoshow.event;

/**
 * The watched live ended; isFinish closes the player.
 */
public class LiveFinishEvent {

    private boolean mFinish;

    public LiveFinishEvent(boolean finish) {
        mFinish = finish;
    }

    public boolean isFinish() {
        return mFinish;
    }
}
