/*
 * Forwards debounced clicks to AudienceDialog.onClick, the same handler the admin-tab listener
 * calls, so that method tells the two apart only by the View argument.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AudienceDialogListTabClickListener extends DebouncingOnClickListener {
  final AudienceDialog_ViewBinding binding;
  final AudienceDialog target;

  AudienceDialogListTabClickListener(AudienceDialog_ViewBinding binding, AudienceDialog target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onClick(view);
  }
}
