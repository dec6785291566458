/*
 * Requests the next history page when scrolling stops with the last adapter position visible. With
 * the activity's reverse layout, that position is the oldest message at the top. Once
 * noMoreMessages is set, it does nothing.
 */
package com.lorbevia.mangoshow.ui.msg.activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final ChatActivity activity;

    LoadMoreScrollListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (activity.noMoreMessages) return;
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }

        if (activity.layoutManager.findLastVisibleItemPosition() == activity.layoutManager.getItemCount() - 1) {
            activity.loadNextPage();
        }
    }
}
