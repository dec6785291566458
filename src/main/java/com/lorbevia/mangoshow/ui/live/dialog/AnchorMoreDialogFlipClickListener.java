/*
 * Passes debounced clicks on to AnchorMoreDialog.onClick with the clicked View, so the dialog's
 * single handler can tell this source apart from the others it receives.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AnchorMoreDialogFlipClickListener extends DebouncingOnClickListener {
  final AnchorMoreDialog_ViewBinding binding;
  final AnchorMoreDialog target;

  AnchorMoreDialogFlipClickListener(AnchorMoreDialog_ViewBinding binding, AnchorMoreDialog target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onClick(view);
  }
}
