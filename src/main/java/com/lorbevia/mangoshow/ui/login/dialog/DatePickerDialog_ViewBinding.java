/*
 * Binds the dialog's DatePicker to mDateDp by the date_dp id and clears it again on unbind.
 */
package com.lorbevia.mangoshow.ui.login.dialog;

import android.view.View;
import android.widget.DatePicker;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class DatePickerDialog_ViewBinding implements Unbinder {
  private DatePickerDialog target;

  @UiThread
  public DatePickerDialog_ViewBinding(DatePickerDialog target, View source) {
    this.target = target;

    // Throws if date_dp is missing or is not a DatePicker.
    target.mDateDp = Utils.findRequiredViewAsType(source, R.id.date_dp, "field 'mDateDp'", DatePicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DatePickerDialog target = this.target;
    // A null target marks a finished unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDateDp = null;
  }
}
