/*
 * Second debounced click handler for the dialog that, like the first, hands each click it receives
 * straight to the dialog's onClick along with the tapped view.
 */
package com.lorbevia.mangoshow.ui.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The two fields are set once in the constructor; only target is used on click.
 */
class ChoosePhotoSecondClickListener extends DebouncingOnClickListener {
  final ChoosePhotoDialog_ViewBinding binding;

  final ChoosePhotoDialog target;

  ChoosePhotoSecondClickListener(ChoosePhotoDialog_ViewBinding binding,
      ChoosePhotoDialog target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onClick(view);
  }
}
