/*
 * Forwards debounced clicks to ChoosePhotoDialog.onClick, so taps that arrive too quickly after
 * one another are dropped by the Butter Knife base class.
 */
package com.lorbevia.mangoshow.ui.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChoosePhotoClickListener extends DebouncingOnClickListener {
  final ChoosePhotoDialog_ViewBinding binding;
  final ChoosePhotoDialog dialog;

  ChoosePhotoClickListener(ChoosePhotoDialog_ViewBinding binding, ChoosePhotoDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
      dialog.onClick(view);
  }
}
