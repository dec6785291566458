/*
 * Forwards each click that DebouncingOnClickListener lets through to the dialog's onClick, passing
 * the tapped view so the dialog can tell which one fired.
 */
package com.lorbevia.mangoshow.ui.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Keeps the binding and dialog references; only the dialog is called when a click arrives.
 */
class ChoosePhotoFirstClickListener extends DebouncingOnClickListener {
  final ChoosePhotoDialog_ViewBinding binding;

  final ChoosePhotoDialog target;

  ChoosePhotoFirstClickListener(ChoosePhotoDialog_ViewBinding binding, ChoosePhotoDialog target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onClick(view);
  }
}
