/*
 * Debounced click listener for the search screen's cancel view that forwards the tapped view to
 * SearchActivity.onCancel.
 */
package com.lorbevia.mangoshow.ui.home.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchCancelClickListener extends DebouncingOnClickListener {

  final SearchActivity_ViewBinding binding;

  final SearchActivity activity;

  SearchCancelClickListener(SearchActivity_ViewBinding binding, SearchActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // Runs only for clicks the base class has not debounced.
    activity.onCancel(view);
  }
}
