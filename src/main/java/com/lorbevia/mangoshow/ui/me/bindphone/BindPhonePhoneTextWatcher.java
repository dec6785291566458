/*
 * Forwards every edit of a watched text field to BindPhoneActivity.afterTextChangePhone; the
 * before and after callbacks are left empty.
 */
package com.lorbevia.mangoshow.ui.me.bindphone;

import android.text.Editable;
import android.text.TextWatcher;

import butterknife.internal.Utils;

class BindPhonePhoneTextWatcher implements TextWatcher {
  final BindPhoneActivity_ViewBinding binding;

  final BindPhoneActivity activity;

   BindPhonePhoneTextWatcher(BindPhoneActivity_ViewBinding binding, BindPhoneActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void afterTextChanged(Editable editable) {
  }

  @Override
  public void beforeTextChanged(CharSequence text, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence text, int start, int before, int count) {
    // Runs inside onTextChanged, so the activity gets the updated text before afterTextChanged;
    // castParam checks that the text is an Editable, and the method names are only used in its
    // error message.
    activity.afterTextChangePhone(
        Utils.castParam(text, "onTextChanged", 0, "afterTextChangePhone", 0, Editable.class));
  }
}
