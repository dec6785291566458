/*
 * Forwards debounced clicks to PkInviteDialog.onClick, so rapid repeat taps are ignored.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PkInviteClickListener extends DebouncingOnClickListener {
  final PkInviteDialog_ViewBinding binding;
  final PkInviteDialog dialog;

  PkInviteClickListener(PkInviteDialog_ViewBinding binding, PkInviteDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    // The clicked view is passed on so onClick can tell the targets apart by id.
    dialog.onClick(view);
  }
}
