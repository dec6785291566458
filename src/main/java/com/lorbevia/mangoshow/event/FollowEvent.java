package com.lorbevia.mangoshow.event;

/**
 * The user followed (true) or unfollowed the host or user shown.
 */
public class FollowEvent {

    private boolean mFollowed;

    public FollowEvent(boolean followed) {
        mFollowed = followed;
    }

    public boolean isFollow() {
        return mFollowed;
    }

    public boolean isFollowed() {
        return mFollowed;
    }
}
