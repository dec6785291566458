/*
 * Routes a debounced click to AudienceDialog.onClick with the tapped View; the list-tab listener
 * calls the same method, so that method must check the View.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AudienceDialogAdminTabClickListener extends DebouncingOnClickListener {
  final AudienceDialog_ViewBinding binding;
  final AudienceDialog target;

  AudienceDialogAdminTabClickListener(AudienceDialog_ViewBinding binding, AudienceDialog target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onClick(view);
  }
}
