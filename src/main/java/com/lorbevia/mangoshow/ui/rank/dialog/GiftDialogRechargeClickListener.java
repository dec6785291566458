/*
 * Hands debounced clicks on the gift dialog's recharge control to GiftDialog.onClick, which
 * branches on the view passed. Rapid repeat taps are filtered by ButterKnife.
 */
package com.lorbevia.mangoshow.ui.rank.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GiftDialogRechargeClickListener
  extends DebouncingOnClickListener {
  final GiftDialog_ViewBinding binding;
  final GiftDialog dialog;
  
  GiftDialogRechargeClickListener(GiftDialog_ViewBinding binding, GiftDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }
  
  @Override
  public void doClick(View view) {
    dialog.onClick(view);
  }
}
