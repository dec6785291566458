package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import butterknife.a.b;

/**
 * Forwards clicks from the bound views to PkInviteDialog.onClick.
 */
class PkInviteClickListener extends b {
  final PkInviteDialog_ViewBinding binding;
  final PkInviteDialog dialog;

  PkInviteClickListener(PkInviteDialog_ViewBinding binding, PkInviteDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void a(View view) {
    dialog.onClick(view);
  }
}
