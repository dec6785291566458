/*
 * Ties the enabled state of PwdRequireDialog's OK view to the NumView input: it is enabled when
 * the input reports completion and disabled whenever a digit is deleted.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import com.lorbevia.mangoshow.ui.widget.NumView;

class PwdInputCompleteListener implements NumView.InputCompleteListener {
  final PwdRequireDialog target;

  PwdInputCompleteListener(PwdRequireDialog pwdRequireDialog) {
    this.target = pwdRequireDialog;
  }

  @Override
  public void onComplete() {
    this.target.mOKTv.setEnabled(true);
  }

  @Override
  public void onDigitDeleted() {
    // Once a digit is deleted the input is no longer complete, so OK stays disabled until the next
    // onComplete.
    this.target.mOKTv.setEnabled(false);
  }
}
