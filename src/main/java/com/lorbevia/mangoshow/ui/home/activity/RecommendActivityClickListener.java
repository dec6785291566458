/*
 * Forwards a click on a recommend screen view to the activity's onViewClicked handler, with rapid
 * repeat clicks debounced by the Butter Knife base class.
 */
package com.lorbevia.mangoshow.ui.home.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RecommendActivityClickListener extends DebouncingOnClickListener {

  final RecommendActivity_ViewBinding binding;

  final RecommendActivity activity;

  RecommendActivityClickListener(RecommendActivity_ViewBinding binding, RecommendActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // Called from the base class's onClick only when the click is not debounced.
    activity.onViewClicked(view);
  }
}
