/*
 * Binds MsgDialog's RecyclerView field to the msg_rv view, throwing if the layout lacks it, and
 * clears the field on unbind. A second unbind throws because the target has already been nulled.
 */
package com.lorbevia.mangoshow.ui.msg.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class MsgDialog_ViewBinding implements Unbinder {
  private MsgDialog target;

  @UiThread
  public MsgDialog_ViewBinding(MsgDialog target, View source) {
    this.target = target;

    target.mMsgRv = Utils.findRequiredViewAsType(source, R.id.msg_rv, "field 'mMsgRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMsgRv = null;
  }
}
