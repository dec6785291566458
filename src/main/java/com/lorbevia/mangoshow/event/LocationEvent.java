package com.lorbevia.mangoshow.event;

/**
 * The one-shot location fix succeeded or failed.
 */
public class LocationEvent {

    private boolean mSuccess;

    public LocationEvent(boolean success) {
        mSuccess = success;
    }

    public boolean isSuccess() {
        return mSuccess;
    }
}
