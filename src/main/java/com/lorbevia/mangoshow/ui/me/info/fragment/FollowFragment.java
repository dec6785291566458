package com.lorbevia.mangoshow.ui.me.info.fragment;

import android.os.Bundle;

public class FollowFragment extends BaseContactFragment {

    private long userId;

    public FollowFragment() {
    }

    public FollowFragment(long userId) {
        this.userId = userId;
        // Kept in the arguments too, which the system restores into a recreated fragment.
        Bundle args = new Bundle();
        args.putLong("user_id", userId);
        setArguments(args);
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
        // This is 0 when the no-argument constructor was used and no arguments were restored.
        return getArguments() == null ? userId : getArguments().getLong("user_id");
    }
}
