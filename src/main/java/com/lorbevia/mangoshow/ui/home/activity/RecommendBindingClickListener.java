/*
 * Debounced click listener that passes the clicked view straight to
 * RecommendActivity.onViewClicked, identical in behaviour to its sibling listener.
 */
package com.lorbevia.mangoshow.ui.home.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RecommendBindingClickListener extends DebouncingOnClickListener {

  final RecommendActivity_ViewBinding binding;

  final RecommendActivity activity;

  RecommendBindingClickListener(RecommendActivity_ViewBinding binding, RecommendActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The view is passed through so the activity can tell which widget was tapped.
    activity.onViewClicked(view);
  }
}
