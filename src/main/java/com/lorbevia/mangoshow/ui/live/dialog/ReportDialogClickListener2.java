/*
 * Sends clicks that pass ButterKnife's debounce on to ReportDialog.OnClick, the one handler shared
 * by the dialog's click listeners, with the View that identifies the source.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReportDialogClickListener2 extends DebouncingOnClickListener {
  final ReportDialog_ViewBinding binding;
  final ReportDialog target;

  ReportDialogClickListener2(ReportDialog_ViewBinding binding, ReportDialog target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.OnClick(view);
  }
}
