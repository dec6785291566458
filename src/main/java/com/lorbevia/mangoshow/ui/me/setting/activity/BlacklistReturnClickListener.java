/*
 * Passes a click on BlacklistActivity's return view to onViewClicked. The ButterKnife base class
 * drops a click that comes too soon after another before doClick runs.
 */
package com.lorbevia.mangoshow.ui.me.setting.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BlacklistReturnClickListener extends DebouncingOnClickListener {
  final BlacklistActivity_ViewBinding binding;

  final BlacklistActivity activity;

  BlacklistReturnClickListener(BlacklistActivity_ViewBinding binding, BlacklistActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked();
  }
}
