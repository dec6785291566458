/*
 * Extends Butter Knife's debouncing listener, so rapid repeat taps are filtered out before doClick
 * hands the view to PkInviteDialog.onClick; it keeps the binding and dialog it was built with.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PkInviteClickListener2 extends DebouncingOnClickListener {
  final PkInviteDialog_ViewBinding binding;

  final PkInviteDialog dialog;

  PkInviteClickListener2(PkInviteDialog_ViewBinding binding, PkInviteDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onClick(view);
  }
}
