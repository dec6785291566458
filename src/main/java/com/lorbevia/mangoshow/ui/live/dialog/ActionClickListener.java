/*
 * Sends a click, once the base class's debounce lets it through, to GuestLiveDialog.onClick along
 * with the clicked view, the same method the dialog's other listeners call.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ActionClickListener extends DebouncingOnClickListener {
  final GuestLiveDialog_ViewBinding binding;
  final GuestLiveDialog target;

  ActionClickListener(GuestLiveDialog_ViewBinding binding, GuestLiveDialog target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onClick(view);
  }
}
