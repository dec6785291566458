/*
 * Forwards taps on the wallet country label to WalletActivity.onClick, while the base class drops
 * rapid repeat taps.
 */
package com.lorbevia.mangoshow.ui.me.wallet.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WalletCountryClickListener extends DebouncingOnClickListener {
  final WalletActivity_ViewBinding binding;

  final WalletActivity activity;

  WalletCountryClickListener(WalletActivity_ViewBinding binding, WalletActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    // onClick matches R.id.country_tv and opens the country dialog.
    activity.onClick(p0);
  }
}
