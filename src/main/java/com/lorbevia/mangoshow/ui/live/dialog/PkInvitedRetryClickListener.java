/*
 * Extends Butter Knife's debouncing listener, so rapid repeat taps are filtered out before doClick
 * hands the view to PkInvitedDialog.onClick; it keeps the binding and dialog it was built with.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PkInvitedRetryClickListener extends DebouncingOnClickListener {
  final PkInvitedDialog_ViewBinding binding;

  final PkInvitedDialog dialog;

  PkInvitedRetryClickListener(PkInvitedDialog_ViewBinding binding, PkInvitedDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onClick(view);
  }
}
