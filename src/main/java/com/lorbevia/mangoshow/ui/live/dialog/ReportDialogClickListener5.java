/*
 * Calls ReportDialog.OnClick with the tapped View after ButterKnife's debounce check, so rapid
 * repeat taps are filtered out before they reach the dialog.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReportDialogClickListener5 extends DebouncingOnClickListener {
  final ReportDialog_ViewBinding binding;
  final ReportDialog target;

  ReportDialogClickListener5(ReportDialog_ViewBinding binding, ReportDialog target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.OnClick(view);
  }
}
