/*
 * Connects ChangePwdSmsActivity's layout to its code. The constructor finds four required views,
 * fills the activity's fields, adds a text watcher to the code box, and adds click listeners to
 * the send, action and back views, all leading to onViewClicked. The raw views and the watcher are
 * kept so unbind can detach exactly what was attached, and unbind works only once.
 */
package com.lorbevia.mangoshow.ui.me.bindphone;

import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class ChangePwdSmsActivity_ViewBinding implements Unbinder {
  private ChangePwdSmsActivity target;

  private View backView;

  private View actionView;

  private View sendSmsView;

  private View smsCodeView;

  private TextWatcher smsCodeTextWatcher;

  @UiThread
  public ChangePwdSmsActivity_ViewBinding(final ChangePwdSmsActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", AppCompatTextView.class);
    // The lookup and the cast are separate steps, so the plain View can be kept for unbind and a
    // wrong type is reported against the field name.
    view = Utils.findRequiredView(source, R.id.edtSmsCode, "field 'edtSmsCode' and method 'afterTextChangePhone'");
    target.edtSmsCode = Utils.castView(view, R.id.edtSmsCode, "field 'edtSmsCode'", AppCompatEditText.class);
    smsCodeView = view;
    // The watcher instance is kept because removeTextChangedListener needs this same object.
    smsCodeTextWatcher = new PhoneTextWatcher(this, target);
    ((TextView) view).addTextChangedListener(smsCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.tvSendSms, "field 'tvSendSms' and method 'onViewClicked'");
    target.tvSendSms = Utils.castView(view, R.id.tvSendSms, "field 'tvSendSms'", AppCompatTextView.class);
    sendSmsView = view;
    // Clicks on tvSendSms reach sendSmsCode through onViewClicked.
    view.setOnClickListener(new ChangePwdSendSmsClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tvAction, "field 'tvAction' and method 'onViewClicked'");
    target.tvAction = Utils.castView(view, R.id.tvAction, "field 'tvAction'", AppCompatTextView.class);
    actionView = view;
    view.setOnClickListener(new ChangePwdActionClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new ChangePwdBackClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePwdSmsActivity target = this.target;
    // A second call throws, since target was cleared on the first.
    if (target == null) throw new java.lang.IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled before the listeners are detached from the kept views.
    target.tvPhoneNumber = null;
    target.edtSmsCode = null;
    target.tvSendSms = null;
    target.tvAction = null;

    ((TextView) smsCodeView).removeTextChangedListener(smsCodeTextWatcher);
    // Dropped only after the watcher was removed from the code box above, which needed this same
    // instance.
    smsCodeTextWatcher = null;
    smsCodeView = null;
    sendSmsView.setOnClickListener(null);
    sendSmsView = null;
    actionView.setOnClickListener(null);
    actionView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
