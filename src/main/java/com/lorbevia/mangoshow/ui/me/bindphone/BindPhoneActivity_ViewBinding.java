/*
 * Connects BindPhoneActivity's view fields and callbacks to the inflated layout, and later
 * detaches them. The constructor looks up each view by id, assigns it to the activity field and
 * attaches a click listener or text watcher. Views that carry listeners are also kept here. unbind
 * reverses this: it clears the activity's fields, removes each listener from its stored view and
 * drops the references.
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

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as released.
   */
  private BindPhoneActivity target;

  private View backView;

  private View countryCodeView;

  private View phoneView;

  /**
   * Kept so unbind can remove this exact watcher instance, since removeTextChangedListener needs
   * the same object that was added.
   */
  private TextWatcher phoneTextWatcher;

  private View smsCodeView;

  private TextWatcher smsCodeTextWatcher;

  private View actionView;

  private View sendSmsView;

  /**
   * Each lookup fails with its quoted description if the id is absent or the view has the wrong
   * type. The layout must therefore hold all seven ids used here.
   */
  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.bindPhoneTvTitle = Utils.findRequiredViewAsType(source, R.id.bind_phone_tv_title, "field 'bindPhoneTvTitle'", AppCompatTextView.class);
    // The country label is both a field and a click source, so it is also stored in
    // countryCodeView for unbinding.
    view = Utils.findRequiredView(source, R.id.bind_phone_tv_country_code, "field 'bindPhoneTvCountryCode' and method 'onViewClicked'");
    target.bindPhoneTvCountryCode = Utils.castView(view, R.id.bind_phone_tv_country_code, "field 'bindPhoneTvCountryCode'", AppCompatTextView.class);
    countryCodeView = view;
    view.setOnClickListener(new BindPhoneFirstClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.bind_phone_edt_phone, "field 'bindPhoneEdtPhone' and method 'afterTextChangePhone'");
    target.bindPhoneEdtPhone = Utils.castView(view, R.id.bind_phone_edt_phone, "field 'bindPhoneEdtPhone'", AppCompatEditText.class);
    phoneView = view;
    // Each watcher and listener is given both this binding and the target activity.
    phoneTextWatcher = new BindPhonePhoneTextWatcher(this, target);
    ((TextView) view).addTextChangedListener(phoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.bind_phone_edt_sms_code, "field 'bindPhoneEdtSmsCode' and method 'afterTextChangeCode'");
    target.bindPhoneEdtSmsCode = Utils.castView(view, R.id.bind_phone_edt_sms_code, "field 'bindPhoneEdtSmsCode'", AppCompatEditText.class);
    smsCodeView = view;
    smsCodeTextWatcher = new BindPhoneCodeTextWatcher(this, target);
    ((TextView) view).addTextChangedListener(smsCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.bind_phone_tv_send_sms, "field 'bindPhoneTvSendSms' and method 'onViewClicked'");
    target.bindPhoneTvSendSms = Utils.castView(view, R.id.bind_phone_tv_send_sms, "field 'bindPhoneTvSendSms'", AppCompatTextView.class);
    sendSmsView = view;
    view.setOnClickListener(new BindPhoneSecondClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.bind_phone_tv_action, "field 'bindPhoneTvAction' and method 'onViewClicked'");
    target.bindPhoneTvAction = Utils.castView(view, R.id.bind_phone_tv_action, "field 'bindPhoneTvAction'", AppCompatTextView.class);
    actionView = view;
    view.setOnClickListener(new BindPhoneThirdClickListener(this, target));
    // Back has no activity field and is stored only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.bind_phone_iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new BindPhoneFourthClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bindPhoneTvTitle = null;
    target.bindPhoneTvCountryCode = null;
    target.bindPhoneEdtPhone = null;
    target.bindPhoneEdtSmsCode = null;
    target.bindPhoneTvSendSms = null;
    target.bindPhoneTvAction = null;

    // Listeners are removed from the views, not just dropped, so the views stop holding listener
    // objects that reference this binding and the activity.
    countryCodeView.setOnClickListener(null);
    countryCodeView = null;
    ((TextView) phoneView).removeTextChangedListener(phoneTextWatcher);
    phoneTextWatcher = null;
    phoneView = null;
    ((TextView) smsCodeView).removeTextChangedListener(smsCodeTextWatcher);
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
