/*
 * Created by ButterKnife.bind in DeleteMsgDialog.onCreateDialog. It finds the required cancel and
 * confirm views, gives each a debounced listener that calls target.onClick, and keeps both views
 * for unbind.
 */
package com.lorbevia.mangoshow.ui.msg.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class DeleteMsgDialog_ViewBinding implements Unbinder {
  private DeleteMsgDialog target;

  private View view2131296553;

  private View view2131296552;

  @UiThread
  public DeleteMsgDialog_ViewBinding(DeleteMsgDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.delete_msg_cancel_tv, "method 'onClick'");
    view2131296553 = view;
    view.setOnClickListener(new DeleteMsgCancelClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.delete_msg_confirm_tv, "method 'onClick'");
    view2131296552 = view;
    view.setOnClickListener(new DeleteMsgConfirmClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws. Because the target is nulled first, the binding counts as cleared
    // even before the listeners are removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listeners stops late clicks from calling into the destroyed dialog.
    view2131296553.setOnClickListener(null);
    view2131296553 = null;
    view2131296552.setOnClickListener(null);
    view2131296552 = null;
  }
}
