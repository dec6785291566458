/*
 * Hands debounced clicks to ReportDialog.OnClick, passing the clicked View so that the shared
 * handler can decide which action this view triggers.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReportDialogClickListener4 extends DebouncingOnClickListener {
  final ReportDialog_ViewBinding binding;
  final ReportDialog target;

  ReportDialogClickListener4(ReportDialog_ViewBinding binding, ReportDialog target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.OnClick(view);
  }
}
