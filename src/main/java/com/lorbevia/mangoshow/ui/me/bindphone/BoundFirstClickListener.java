/*
 * Passes each click the debounce lets through to BoundActivity.onViewClicked; for btnBack that
 * finishes the screen.
 */
package com.lorbevia.mangoshow.ui.me.bindphone;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BoundFirstClickListener extends DebouncingOnClickListener {
  final BoundActivity_ViewBinding binding;

  final BoundActivity activity;

   BoundFirstClickListener(BoundActivity_ViewBinding binding, BoundActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The clicked view is passed on so the activity can switch on its id.
    activity.onViewClicked(view);
  }
}
