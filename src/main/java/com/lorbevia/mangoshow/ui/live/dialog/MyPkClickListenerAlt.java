/*
 * Forwards debounced clicks to MyPkDialog.onClick, with DebouncingOnClickListener dropping rapid
 * repeat taps.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyPkClickListenerAlt extends DebouncingOnClickListener {
  final MyPkDialog_ViewBinding binding;
  final MyPkDialog dialog;

  MyPkClickListenerAlt(MyPkDialog_ViewBinding binding, MyPkDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    // The view is passed through unchanged, so onClick can switch on its id.
    dialog.onClick(view);
  }
}
