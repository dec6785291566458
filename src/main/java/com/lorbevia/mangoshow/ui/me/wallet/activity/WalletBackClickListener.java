/*
 * Forwards taps on the wallet back button to WalletActivity.onClick, while the base class drops
 * rapid repeat taps.
 */
package com.lorbevia.mangoshow.ui.me.wallet.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WalletBackClickListener extends DebouncingOnClickListener {
  final WalletActivity_ViewBinding binding;

  final WalletActivity activity;

  WalletBackClickListener(WalletActivity_ViewBinding binding, WalletActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    // onClick matches R.id.btn_back, then posts the exit event and finishes.
    activity.onClick(p0);
  }
}
