/*
 * Debounced click listener that passes each accepted click straight to the held PkMatchDialog's
 * onClick, handing over the clicked view unchanged.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PkMatchButtonClickListener extends DebouncingOnClickListener {
  final PkMatchDialog_ViewBinding binding;

  final PkMatchDialog dialog;

  PkMatchButtonClickListener(PkMatchDialog_ViewBinding binding, PkMatchDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    this.dialog.onClick(view);
  }
}
