/*
 * Shows a bottom-anchored, full-width alert that the user can dismiss with its ok button, the back
 * key or a tap outside. Views are bound when the dialog is created and unbound when its view is
 * destroyed.
 */
package com.lorbevia.mangoshow.ui.me.store;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.ui.base.BaseDialog;

public class StoreAlertDialog extends BaseDialog {

  private Unbinder unbinder;

  public static StoreAlertDialog newInstance() {
    return new StoreAlertDialog();
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    View view = View.inflate(getActivity(), R.layout.store_alert_dialog, null);
    unbinder = ButterKnife.bind(this, view);
    Dialog dialog = new Dialog(getContext(), R.style.CustomDialogTheme);
    dialog.setContentView(view);
    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(true);

    Window window = dialog.getWindow();
    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the dialog fills the width and takes only the
    // height of its content, pinned to the bottom.
    window.setLayout(-1, -2);
    window.setGravity(Gravity.BOTTOM);
    return dialog;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // This is guarded because onCreateDialog may not have run, and then there is no binding to
    // clear.
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  void onOkClick(View view) {
    // Allowing state loss lets the ok tap close the dialog even after the host has saved its
    // state.
    dismissAllowingStateLoss();
  }
}
