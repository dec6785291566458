package com.lorbevia.mangoshow.event;

/**
 * The viewer's guest-live application is pending (true) or settled/cancelled.
 */
public class GuestLiveJoinEvent {

    private boolean mJoined;

    public GuestLiveJoinEvent(boolean joined) {
        mJoined = joined;
    }

    public boolean isJoined() {
        return mJoined;
    }
}
