package com.lorbevia.mangoshow.ui.login.activity;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class SelectCountryScrollListener extends RecyclerView.OnScrollListener {
  final SelectCountryActivity activity;

  final LinearLayoutManager layoutManager;

  SelectCountryScrollListener(SelectCountryActivity activity, LinearLayoutManager layoutManager) {
    this.activity = activity;
    this.layoutManager = layoutManager;
  }

  @Override
  public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
    // While dragging, show the search bar on scrolling up and hide it otherwise; always show it at the top
    if (recyclerView.getScrollState() == 1) {
      // Scroll state 1 is dragging, and 0 and 8 are View.VISIBLE and View.GONE. Flinging or
      // settling does not change the bar.
      activity.mSearchFl.setVisibility((dy < 0) ? 0 : 8);
    }
    // This check runs after the drag check, so reaching the first item undoes a hide from the same
    // scroll.
    if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
      activity.mSearchFl.setVisibility(View.VISIBLE);
    }
  }
}
