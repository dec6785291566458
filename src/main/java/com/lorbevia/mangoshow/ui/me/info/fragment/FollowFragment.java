package com.lorbevia.mangoshow.ui.me.info.fragment;

public class FollowFragment extends BaseContactFragment {

    private long userId;

    public FollowFragment() {
    }

    public FollowFragment(long userId) {
        this.userId = userId;
    }

    public static FollowFragment newInstance(long userId) {
        return new FollowFragment(userId);
    }

    @Override
    protected int isDialogAttached() {
        // The base class loads this list through getContacts.
        return 0;
    }

    @Override
    protected long canLoadLazyData() {
        // This is 0 when the no-argument constructor was used.
        return userId;
    }
}
