/*
 * Keeps PubView's autoScroll flag in step with whether its last item is fully visible, and hides
 * the scroll-to-bottom button whenever the list reaches the end.
 */
package com.lorbevia.mangoshow.ui.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class PubViewScrollListener extends RecyclerView.OnScrollListener {
    final PubView pubView;

    PubViewScrollListener(PubView pubView) {
        this.pubView = pubView;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // With no items both sides are -1 (RecyclerView.NO_POSITION), so an empty list counts as
        // being at the bottom.
        if (pubView.layoutManager.findLastCompletelyVisibleItemPosition() == pubView.adapter.getItemCount() - 1) {
            pubView.autoScroll = true;
            pubView.scrollToBottomButton.setVisibility(View.GONE);
        } else {
            pubView.autoScroll = false;
        }
    }
}
