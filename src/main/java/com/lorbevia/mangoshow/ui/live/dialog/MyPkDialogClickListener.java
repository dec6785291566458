/*
 * Click listener for MyPkDialog's binding that passes each click to the dialog's onClick;
 * DebouncingOnClickListener drops rapid repeat clicks before doClick runs.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyPkDialogClickListener extends DebouncingOnClickListener {
  final MyPkDialog_ViewBinding binding;

  final MyPkDialog dialog;

  MyPkDialogClickListener(MyPkDialog_ViewBinding binding, MyPkDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    this.dialog.onClick(view);
  }
}
