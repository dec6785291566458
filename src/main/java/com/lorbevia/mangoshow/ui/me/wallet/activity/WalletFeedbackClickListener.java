/*
 * Forwards taps on the wallet feedback label to WalletActivity.onClick, while the base class drops
 * rapid repeat taps.
 */
package com.lorbevia.mangoshow.ui.me.wallet.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WalletFeedbackClickListener extends DebouncingOnClickListener {
  final WalletActivity_ViewBinding binding;

  final WalletActivity activity;

  WalletFeedbackClickListener(WalletActivity_ViewBinding binding, WalletActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    // onClick matches R.id.feed_back_tv and opens the feedback dialog.
    activity.onClick(p0);
  }
}
