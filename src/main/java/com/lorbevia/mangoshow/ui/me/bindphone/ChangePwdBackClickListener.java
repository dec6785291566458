/*
 * Passes each debounced click to ChangePwdSmsActivity.onViewClicked; on btnBack, that finishes the
 * screen.
 */
package com.lorbevia.mangoshow.ui.me.bindphone;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChangePwdBackClickListener extends DebouncingOnClickListener {
  final ChangePwdSmsActivity_ViewBinding binding;

  final ChangePwdSmsActivity activity;

   ChangePwdBackClickListener(ChangePwdSmsActivity_ViewBinding binding, ChangePwdSmsActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The activity switches on this view's id, and for btnBack it calls finish.
    activity.onViewClicked(view);
  }
}
