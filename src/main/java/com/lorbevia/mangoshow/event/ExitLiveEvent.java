package com.lorbevia.mangoshow.event;

/**
 * Finish screen: leave the live; shouldFinish closes the live activity.
 */
public class ExitLiveEvent {

    private boolean mFinish;

    public ExitLiveEvent(boolean finish) {
        mFinish = finish;
    }

    public boolean shouldFinish() {
        return mFinish;
    }
}
