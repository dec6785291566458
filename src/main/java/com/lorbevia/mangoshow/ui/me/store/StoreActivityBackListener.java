/*
 * Sends debounced clicks on back_iv to StoreActivity.onClick, which finishes the activity when it
 * sees that view's id.
 */
package com.lorbevia.mangoshow.ui.me.store;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StoreActivityBackListener extends DebouncingOnClickListener {
  final StoreActivity_ViewBinding binding;
  final StoreActivity activity;

  StoreActivityBackListener(StoreActivity_ViewBinding binding, StoreActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
