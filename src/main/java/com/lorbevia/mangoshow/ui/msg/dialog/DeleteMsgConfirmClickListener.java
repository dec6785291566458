package com.lorbevia.mangoshow.ui.msg.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.lorbevia.mangoshow.R;

/**
 * A debounced click on view R.id.delete_msg_confirm_tv, forwarded to DeleteMsgDialog.onClick, which runs
 * confirmListener if one is set.
 */
class DeleteMsgConfirmClickListener extends DebouncingOnClickListener {
  final DeleteMsgDialog_ViewBinding binding;

  final DeleteMsgDialog dialog;

  DeleteMsgConfirmClickListener(DeleteMsgDialog_ViewBinding binding, DeleteMsgDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    this.dialog.onClick(view);
  }
}
