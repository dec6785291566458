/*
 * Forwards a debounced click to ReportDialog.OnClick with the clicked View; the other ReportDialog
 * click listeners call the same method, so it must branch on the View.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReportDialogClickListener1 extends DebouncingOnClickListener {
  final ReportDialog_ViewBinding binding;
  final ReportDialog target;

  ReportDialogClickListener1(ReportDialog_ViewBinding binding, ReportDialog target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.OnClick(view);
  }
}
