package com.lorbevia.mangoshow.event;

/**
 * GuestLiveDialog: the viewer applied to join as guest (true) or cancelled the application.
 */
public class GuestJoinEvent {

    private boolean mJoined;

    public GuestJoinEvent(boolean joined) {
        mJoined = joined;
    }
}
