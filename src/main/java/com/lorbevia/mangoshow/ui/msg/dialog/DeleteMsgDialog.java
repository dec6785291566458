/*
 * Shows a bottom dialog with a confirm view and a cancel view whose actions come from the caller.
 * onCreateDialog inflates the layout and binds it through DeleteMsgDialog_ViewBinding, which sends
 * both clicks to onClick. onClick then runs the matching listener. The dialog never dismisses
 * itself on either click, so the listeners must do that.
 */
package com.lorbevia.mangoshow.ui.msg.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.ui.base.BaseDialog;

public class DeleteMsgDialog extends BaseDialog {

  private View.OnClickListener confirmListener;
  private View.OnClickListener cancelListener;
  private Unbinder unbinder;

  /**
   * Set before the dialog is shown. Without a listener, a confirm click does nothing.
   */
  public void setConfirmListener(View.OnClickListener confirmListener) {
    this.confirmListener = confirmListener;
  }

  public void setCancelListener(View.OnClickListener cancelListener) {
    this.cancelListener = cancelListener;
  }

  /**
   * Dispatches on the clicked view's id. An id other than the two bound views is ignored.
   */
  void onClick(View v){
    switch (v.getId()){
      case R.id.delete_msg_confirm_tv:
        if (confirmListener != null) {
          confirmListener.onClick(v);
        }
        break;
      case R.id.delete_msg_cancel_tv:
        if (cancelListener != null) {
          cancelListener.onClick(v);
        }
        break;
    }
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    View view = View.inflate(getActivity(), R.layout.dialog_delete_msg, null);
    // The unbinder is kept so onDestroyView can detach both click listeners.
    unbinder = ButterKnife.bind(this, view);

    Dialog dialog = new Dialog(getContext(), R.style.MangoBottomDialog);
    dialog.setContentView(view);
    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(true);
    Window window = dialog.getWindow();
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    window.setGravity(Gravity.BOTTOM);

    return dialog;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // Null if onCreateDialog never ran. The binding throws on a second unbind.
    if (unbinder != null) {
      unbinder.unbind();
    }
  }
}
