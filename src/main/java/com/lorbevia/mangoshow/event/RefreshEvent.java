package com.lorbevia.mangoshow.event;

/**
 * MeFragment: the profile reloaded; shouldRefresh re-checks the notification reminder.
 */
public class RefreshEvent {

    private boolean mRefresh;

    public RefreshEvent(boolean refresh) {
        mRefresh = refresh;
    }

    public boolean shouldRefresh() {
        return mRefresh;
    }
}
