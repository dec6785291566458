/*
 * Forwards debounced clicks on the store icon to VipActivity.onBackClick, where the store id opens
 * the store dialog.
 */
package com.lorbevia.mangoshow.ui.me.vip;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VipActivityStoreClickListener extends DebouncingOnClickListener {
  final VipActivity_ViewBinding binding;

  final VipActivity activity;

  VipActivityStoreClickListener(VipActivity_ViewBinding binding, VipActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View target) {
    activity.onBackClick(target);
  }
}
