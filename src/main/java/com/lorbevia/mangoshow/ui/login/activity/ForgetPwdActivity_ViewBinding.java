/*
 * Looks up ForgetPwdActivity's views by id from the given root view, assigns them to its fields,
 * and attaches click listeners to the send-SMS, action and back views; unbind reverses this. A
 * lookup fails when an id is missing or the view's type does not match the field.
 */
package com.lorbevia.mangoshow.ui.login.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  private View sendSmsView;

  private View actionView;

  private View backView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // These five display views are bound as fields only and get no listener.
    target.mCountryIv = Utils.findRequiredViewAsType(source, R.id.forget_pwd_country_iv, "field 'mCountryIv'", AppCompatImageView.class);
    target.mCountryTv = Utils.findRequiredViewAsType(source, R.id.forget_pwd_country_tv, "field 'mCountryTv'", AppCompatTextView.class);
    target.mCountryCodeTv = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'mCountryCodeTv'", AppCompatTextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhoneTv'", AppCompatTextView.class);
    target.mSMSCodeEdt = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'mSMSCodeEdt'", AppCompatEditText.class);
    // This is also the text view that SmsCountDownTimer rewrites and enables or disables.
    view = Utils.findRequiredView(source, R.id.tv_send_sms, "field 'mSendSMSTv' and method 'onClick'");
    target.mSendSMSTv = Utils.castView(view, R.id.tv_send_sms, "field 'mSendSMSTv'", AppCompatTextView.class);
    sendSmsView = view;
    view.setOnClickListener(new SendSmsClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'mActionTv' and method 'onClick'");
    target.mActionTv = Utils.castView(view, R.id.tv_action, "field 'mActionTv'", AppCompatTextView.class);
    actionView = view;
    view.setOnClickListener(new ActionClickListener(this, target));
    // The back view has no activity field; only its listener reference is kept here.
    view = Utils.findRequiredView(source, R.id.forget_pwd_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new BackClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second call throws, so unbind must run at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, so a newly bound field needs a
    // matching line.
    target.mCountryIv = null;
    target.mCountryTv = null;
    target.mCountryCodeTv = null;
    target.mPhoneTv = null;
    target.mSMSCodeEdt = null;
    target.mSendSMSTv = null;
    target.mActionTv = null;

    // Detaching the listeners drops the views' references back to the activity.
    sendSmsView.setOnClickListener(null);
    sendSmsView = null;
    actionView.setOnClickListener(null);
    actionView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
