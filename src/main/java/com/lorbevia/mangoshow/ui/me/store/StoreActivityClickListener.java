/*
 * Sends debounced clicks on my_car_tv to StoreActivity.onClick, which opens the own-car listing
 * when it sees that view's id.
 */
package com.lorbevia.mangoshow.ui.me.store;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StoreActivityClickListener extends DebouncingOnClickListener {
  final StoreActivity_ViewBinding binding;
  final StoreActivity activity;

  StoreActivityClickListener(StoreActivity_ViewBinding binding, StoreActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
