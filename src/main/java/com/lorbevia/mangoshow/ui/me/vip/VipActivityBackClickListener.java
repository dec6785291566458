/*
 * Forwards debounced clicks on the back icon to VipActivity.onBackClick, which tells them apart
 * from store clicks by the view's id.
 */
package com.lorbevia.mangoshow.ui.me.vip;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VipActivityBackClickListener extends DebouncingOnClickListener {
  final VipActivity_ViewBinding binding;

  final VipActivity activity;

  VipActivityBackClickListener(VipActivity_ViewBinding binding, VipActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View target) {
    activity.onBackClick(target);
  }
}
