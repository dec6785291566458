package com.lorbevia.mangoshow.event;

/**
 * LocationService: the one-shot location fix succeeded (saved to LocationRepo) or failed.
 */
public class LocationResultEvent {

    private boolean mSuccess;

    public LocationResultEvent(boolean success) {
        mSuccess = success;
    }
}
