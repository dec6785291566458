/*
 * ButterKnife debounced listener: the base onClick lets one tap through, disables clicks until the
 * main thread re-enables them, then runs doClick.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards each clicked view unchanged to MyPkDialog.onClick.
 */
class MyPkRecordClickListener extends DebouncingOnClickListener {
  final MyPkDialog_ViewBinding binding;
  final MyPkDialog dialog;

  MyPkRecordClickListener(MyPkDialog_ViewBinding binding, MyPkDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onClick(view);
  }
}
