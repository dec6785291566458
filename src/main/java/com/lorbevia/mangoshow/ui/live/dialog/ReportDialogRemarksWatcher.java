/*
 * Forwards edits to the remarks text to ReportDialog.OnRemarksTextChanged; the before and after
 * callbacks are left empty.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.text.Editable;
import android.text.TextWatcher;

class ReportDialogRemarksWatcher implements TextWatcher {
  final ReportDialog_ViewBinding binding;
  final ReportDialog target;

  ReportDialogRemarksWatcher(ReportDialog_ViewBinding binding, ReportDialog target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Arguments pass through unchanged: typing one letter at the end of "ab" gives start 2, before
    // 0, count 1.
    this.target.OnRemarksTextChanged(s, start, before, count);
  }

  @Override
  public void afterTextChanged(Editable s) {
  }
}
