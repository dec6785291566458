/*
 * Loads the next page of chat messages when a scroll comes to rest with the last item visible,
 * unless the dialog says there are no more messages.
 */
package com.lorbevia.mangoshow.ui.msg.dialog;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class ChatScrollListener extends RecyclerView.OnScrollListener {
  final ChatDialog dialog;

  ChatScrollListener(final ChatDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
    if (dialog.noMoreMessages) {
      return;
    }
    // Checking only at idle gives at most one load per settled scroll rather than one per scroll
    // frame.
    if (newState != RecyclerView.SCROLL_STATE_IDLE) {
      return;
    }
    // With 20 items, a load happens only when position 19 is the last one visible.
    if (dialog.layoutManager.findLastVisibleItemPosition() == dialog.layoutManager.getItemCount() - 1) {
      dialog.loadNextPage();
    }
  }
}
