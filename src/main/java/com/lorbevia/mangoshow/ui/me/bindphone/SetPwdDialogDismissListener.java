/*
 * Click handler that only dismisses the ConfirmDialog it was given, through
 * dismissAllowingStateLoss, and does not call back into BindPhoneSetPwdActivity.
 */
package com.lorbevia.mangoshow.ui.me.bindphone;

import android.view.View;

import com.lorbevia.mangoshow.ui.widget.ConfirmDialog;

class SetPwdDialogDismissListener implements View.OnClickListener {
  final BindPhoneSetPwdActivity activity;

  final ConfirmDialog dialog;

   SetPwdDialogDismissListener(BindPhoneSetPwdActivity activity, ConfirmDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.dismissAllowingStateLoss();
  }
}
