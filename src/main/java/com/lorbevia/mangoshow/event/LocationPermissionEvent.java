package com.lorbevia.mangoshow.event;

/**
 * HomeFragment: the location permission was granted.
 */
public class LocationPermissionEvent {

    private boolean mGranted;

    public LocationPermissionEvent(boolean granted) {
        mGranted = granted;
    }

    public boolean isGranted() {
        return mGranted;
    }
}
