/*
 * Loads the next page of gifts once the list settles at its bottom, reading and updating
 * UserInfoActivity's paging state directly before calling loadGifts.
 */
package com.lorbevia.mangoshow.ui.me.info.activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class UserInfoScrollListener extends RecyclerView.OnScrollListener {

    private final UserInfoActivity activity;

    UserInfoScrollListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // loading prevents a second request while one is running, and hasMore stops requests
            // after the last page.
            if (this.activity.isScrolledToBottom(this.activity.rv)
                    && !this.activity.loading
                    && this.activity.hasMore) {
                this.activity.page++;
                // offset becomes the current gift count, so 20 loaded gifts give an offset of 20.
                this.activity.offset = this.activity.gifts.size();
                this.activity.loadGifts();
            }
        }
    }

}
