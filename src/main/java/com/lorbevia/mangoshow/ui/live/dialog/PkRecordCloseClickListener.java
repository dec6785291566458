/*
 * Sends a debounced click to PkRecordDialog.onCloseClick, a handler of its own rather than a
 * shared onClick, and passes the clicked view along to it.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PkRecordCloseClickListener extends DebouncingOnClickListener {
  final PkRecordDialog_ViewBinding binding;
  final PkRecordDialog target;

  PkRecordCloseClickListener(PkRecordDialog_ViewBinding binding, PkRecordDialog target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onCloseClick(view);
  }
}
