package com.lorbevia.mangoshow.ui.me.info.fragment;

import android.os.Bundle;

public class FansFragment extends BaseContactFragment {

    private long userId;

    public FansFragment() {
    }

    public FansFragment(long userId) {
        this.userId = userId;
        // Kept in the arguments too, which the system restores into a recreated fragment.
        Bundle args = new Bundle();
        args.putLong("user_id", userId);
        setArguments(args);
    }

    public static FansFragment newInstance(long userId) {
        return new FansFragment(userId);
    }

    @Override
    protected int isDialogAttached() {
        // The base class loads this list through getFollowing.
        return 1;
    }

    @Override
    protected long canLoadLazyData() {
        // This is 0 when the no-argument constructor was used and no arguments were restored.
        return getArguments() == null ? userId : getArguments().getLong("user_id");
    }
}
