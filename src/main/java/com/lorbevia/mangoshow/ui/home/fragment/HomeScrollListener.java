/*
 * Turns a child list's vertical scroll direction into calls on its parent HomeFragment: a negative
 * dy hides the like panel and a positive dy shows it.
 */
package com.lorbevia.mangoshow.ui.home.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 根据列表滚动方向通知首页
 */
class HomeScrollListener extends RecyclerView.OnScrollListener {

    final BaseLiveFragment fragment;

    HomeScrollListener(BaseLiveFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 根据每次滑动时（dy != 0）dy的正负来判断滚动方向。
     */
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A callback with no vertical movement has no direction, so the panel is left as it is.
        if (dy == 0) {
            return;
        }
        // The hosting fragment must be a child of HomeFragment, because the parent is cast on
        // every scroll callback.
        if (dy < 0) {
            ((HomeFragment) fragment.getParentFragment()).hideLikePanel();
        } else {
            ((HomeFragment) fragment.getParentFragment()).showLikePanel();
        }
    }
}
