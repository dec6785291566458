/*
 * Passes debounced clicks to TicketRequireDialog.onclick, the handler it shares with the first
 * ticket listener; ButterKnife's DebouncingOnClickListener filters repeat taps before doClick
 * runs.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TicketRequireDialogClickListener2 extends DebouncingOnClickListener {
  final TicketRequireDialog_ViewBinding binding;
  final TicketRequireDialog target;

  TicketRequireDialogClickListener2(TicketRequireDialog_ViewBinding binding, TicketRequireDialog target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onclick(view);
  }
}
