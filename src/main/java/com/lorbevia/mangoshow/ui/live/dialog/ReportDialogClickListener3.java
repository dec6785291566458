/*
 * Relays each debounced click to ReportDialog.OnClick; repeat taps that arrive before the
 * DebouncingOnClickListener base re-enables itself never reach doClick.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReportDialogClickListener3 extends DebouncingOnClickListener {
  final ReportDialog_ViewBinding binding;
  final ReportDialog target;

  ReportDialogClickListener3(ReportDialog_ViewBinding binding, ReportDialog target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.OnClick(view);
  }
}
