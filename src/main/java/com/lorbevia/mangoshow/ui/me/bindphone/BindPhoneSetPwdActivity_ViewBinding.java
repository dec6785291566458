/*
 * Wires BindPhoneSetPwdActivity's password field, show-password checkbox, action view and back
 * view, then undoes this in unbind. The password field gets a text watcher and the other three get
 * click listeners. Each listener view is kept here so unbind can detach it after clearing the
 * activity's fields.
 */
package com.lorbevia.mangoshow.ui.me.bindphone;

import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class BindPhoneSetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it and then rejects any later call.
   */
  private BindPhoneSetPwdActivity target;

  private View pwdView;

  /**
   * Held so the same watcher instance can be removed from pwdView in unbind.
   */
  private TextWatcher pwdTextWatcher;

  private View showPwdView;

  private View backView;

  private View actionView;

  /**
   * Lookups fail with the quoted description when an id is missing or has another type. The
   * checkbox is both a field and a click source routed to onViewClicked.
   */
  @UiThread
  public BindPhoneSetPwdActivity_ViewBinding(final BindPhoneSetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.bpBpSetPwdTvTitle = Utils.findRequiredViewAsType(source, R.id.bp_bp_set_pwd_tv_title, "field 'bpBpSetPwdTvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.bp_set_pwd_edt_pwd, "field 'bpSetPwdEdtPwd' and method 'afterTextChange'");
    target.bpSetPwdEdtPwd = Utils.castView(view, R.id.bp_set_pwd_edt_pwd, "field 'bpSetPwdEdtPwd'", AppCompatEditText.class);
    pwdView = view;
    pwdTextWatcher = new SetPwdTextWatcher(this, target);
    ((TextView) view).addTextChangedListener(pwdTextWatcher);
    view = Utils.findRequiredView(source, R.id.bp_set_pwd_cb_show_pwd, "field 'bpSetPwdCbShowPwd' and method 'onViewClicked'");
    target.bpSetPwdCbShowPwd = Utils.castView(view, R.id.bp_set_pwd_cb_show_pwd, "field 'bpSetPwdCbShowPwd'", AppCompatCheckBox.class);
    showPwdView = view;
    view.setOnClickListener(new SetPwdFirstClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.bp_set_pwd_tv_action, "field 'bpSetPwdTvAction' and method 'onViewClicked'");
    target.bpSetPwdTvAction = Utils.castView(view, R.id.bp_set_pwd_tv_action, "field 'bpSetPwdTvAction'", AppCompatTextView.class);
    actionView = view;
    view.setOnClickListener(new SetPwdSecondClickListener(this, target));
    // Back has no activity field and is stored only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.bp_set_pwd_iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new SetPwdThirdClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneSetPwdActivity target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bpBpSetPwdTvTitle = null;
    target.bpSetPwdEdtPwd = null;
    target.bpSetPwdCbShowPwd = null;
    target.bpSetPwdTvAction = null;

    ((TextView) pwdView).removeTextChangedListener(pwdTextWatcher);
    pwdTextWatcher = null;
    pwdView = null;
    // Each click source gets its listener set to null before its reference is dropped.
    showPwdView.setOnClickListener(null);
    showPwdView = null;
    actionView.setOnClickListener(null);
    actionView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
