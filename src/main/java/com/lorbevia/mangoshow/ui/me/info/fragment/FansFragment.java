package com.lorbevia.mangoshow.ui.me.info.fragment;

public class FansFragment extends BaseContactFragment {

    private long userId;

    public FansFragment() {
    }

    public FansFragment(long userId) {
        this.userId = userId;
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
        // This is 0 when the no-argument constructor was used.
        return userId;
    }
}
