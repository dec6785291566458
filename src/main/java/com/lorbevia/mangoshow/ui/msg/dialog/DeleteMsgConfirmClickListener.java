package com.lorbevia.mangoshow.ui.msg.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A debounced click on view 2131296552, forwarded to DeleteMsgDialog.onClick, which runs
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
