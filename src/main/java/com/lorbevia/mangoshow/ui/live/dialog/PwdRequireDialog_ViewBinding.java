/*
 * Binds PwdRequireDialog's password input and OK label to the layout and attaches click listeners
 * to the OK and cancel views. It keeps those two views so unbind can detach the listeners and
 * clear the dialog's fields exactly once.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.ui.widget.NumView;

public class PwdRequireDialog_ViewBinding implements Unbinder {
  private PwdRequireDialog target;

  private View okView;

  private View cancelView;

  @UiThread
  public PwdRequireDialog_ViewBinding(final PwdRequireDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id or the view is not a NumView.
    target.mPwdVv = Utils.findRequiredViewAsType(source, R.id.vPwd, "field 'mPwdVv'", NumView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mOKTv' and method 'onclick'");
    target.mOKTv = Utils.castView(view, R.id.tv_ok, "field 'mOKTv'", AppCompatTextView.class);
    okView = view;
    view.setOnClickListener(new PwdOkClickListener(this, target));
    // Cancel is wired for clicks only and has no field in the dialog.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onclick'");
    cancelView = view;
    view.setOnClickListener(new PwdCancelClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    PwdRequireDialog target = this.target;
    // Fails on a second call instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPwdVv = null;
    target.mOKTv = null;

    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
