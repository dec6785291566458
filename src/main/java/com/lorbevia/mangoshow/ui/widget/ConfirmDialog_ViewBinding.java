/*
 * Finds ConfirmDialog's message, OK and cancel views by id, failing if any is missing or of the
 * wrong type, and sets those three fields back to null on unbind.
 */
package com.lorbevia.mangoshow.ui.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class ConfirmDialog_ViewBinding implements Unbinder {
  private ConfirmDialog target;

  @UiThread
  public ConfirmDialog_ViewBinding(ConfirmDialog target, View source) {
    this.target = target;

    // The message field is bound to the customer_title_tv view, which is why title and message
    // share that one view.
    target.mMsgTv = Utils.findRequiredViewAsType(source, R.id.customer_title_tv, "field 'mMsgTv'", AppCompatTextView.class);
    target.mOKTv = Utils.findRequiredViewAsType(source, R.id.ok_tv, "field 'mOKTv'", AppCompatTextView.class);
    target.mCancelTv = Utils.findRequiredViewAsType(source, R.id.confirm_cancel_tv, "field 'mCancelTv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmDialog target = this.target;
    // Only the first unbind succeeds; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMsgTv = null;
    target.mOKTv = null;
    target.mCancelTv = null;
  }
}
