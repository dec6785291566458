package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import butterknife.a.b;

/**
 * Passes every click straight on to MyPkDialog.onClick.
 */
class MyPkClickListenerAlt extends b {
  final MyPkDialog_ViewBinding binding;
  final MyPkDialog dialog;

  MyPkClickListenerAlt(MyPkDialog_ViewBinding binding, MyPkDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void a(View view) {
    dialog.onClick(view);
  }
}
