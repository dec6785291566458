package com.lorbevia.mangoshow.event;

/**
 * AdminFragment: the number of admins of the live changed.
 */
public class AdminChangeEvent {

    private int mAdminCount;

    public AdminChangeEvent(int adminCount) {
        mAdminCount = adminCount;
    }

    public int getAdminCount() {
        return mAdminCount;
    }
}
