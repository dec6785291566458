/*
 * Forwards a debounced click to TicketRequireDialog.onclick with the clicked View; the second
 * ticket listener calls the same method, so it must branch on the View.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TicketRequireDialogClickListener1 extends DebouncingOnClickListener {
  final TicketRequireDialog_ViewBinding binding;
  final TicketRequireDialog target;

  TicketRequireDialogClickListener1(TicketRequireDialog_ViewBinding binding, TicketRequireDialog target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onclick(view);
  }
}
