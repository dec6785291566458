/*
 * Connects SignUpActivity's view fields and click handling to views inside the given source view,
 * and later detaches them. The constructor looks up each view by id and casts it to the field's
 * type, failing if the view is absent or of another type; the three clickable views get a listener
 * that calls onClick and are kept in fields so unbind can remove those listeners. unbind clears
 * everything and may run only once.
 */
package com.lorbevia.mangoshow.ui.login.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lorbevia.mangoshow.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  private View actionView;

  private View sendSmsView;

  private View backView;

  @UiThread
  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    target.mCountryIv = Utils.findRequiredViewAsType(source, R.id.iv_country, "field 'mCountryIv'", AppCompatImageView.class);
    target.mCountryTv = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'mCountryTv'", AppCompatTextView.class);
    target.mCountryCodeTv = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'mCountryCodeTv'", AppCompatTextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhoneTv'", AppCompatTextView.class);
    target.mSMSCodeEdt = Utils.findRequiredViewAsType(source, R.id.edt_sms, "field 'mSMSCodeEdt'", AppCompatEditText.class);
    // tv_send serves as both a field and a click target, so it is found once, then cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mSendSMSTv' and method 'onClick'");
    target.mSendSMSTv = Utils.castView(view, R.id.tv_send, "field 'mSendSMSTv'", AppCompatTextView.class);
    sendSmsView = view;
    view.setOnClickListener(new SignUpActivityFirstClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mActionTv' and method 'onClick'");
    target.mActionTv = Utils.castView(view, R.id.tv_submit, "field 'mActionTv'", AppCompatTextView.class);
    actionView = view;
    view.setOnClickListener(new SignUpActivitySecondClickListener(this, target));
    // iv_back has no field on the activity; it is looked up only to attach the back-click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new SignUpActivityThirdClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpActivity target = this.target;
    // A second unbind throws because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCountryIv = null;
    target.mCountryTv = null;
    target.mCountryCodeTv = null;
    target.mPhoneTv = null;
    target.mSMSCodeEdt = null;
    target.mSendSMSTv = null;
    target.mActionTv = null;

    // Removing the listeners stops the views from keeping references to the activity through them.
    sendSmsView.setOnClickListener(null);
    sendSmsView = null;
    actionView.setOnClickListener(null);
    actionView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
