/*
 * Binds PhoneNumberActivity's views: the constructor finds each required view in the layout, fills
 * the activity's country, phone and action fields, and gives the Next, Return and country-row
 * views listeners that call PhoneNumberActivity.onClick. Those three clickable views are
 * remembered so unbind can remove their listeners and null every field; a second unbind throws
 * IllegalStateException.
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

public class PhoneNumberActivity_ViewBinding implements Unbinder {
  private PhoneNumberActivity target;

  private View returnView;

  private View actionView;

  private View countryView;

  @UiThread
  public PhoneNumberActivity_ViewBinding(final PhoneNumberActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at bind time if the id is absent or the view has another type, and the
    // message names the field.
    target.mCountryIv = Utils.findRequiredViewAsType(source, R.id.ci_country_flag, "field 'mCountryIv'", AppCompatImageView.class);
    target.mCountryTv = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'mCountryTv'", AppCompatTextView.class);
    target.mCountryCodeTv = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'mCountryCodeTv'", AppCompatTextView.class);
    target.mPhoneEdt = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneEdt'", AppCompatEditText.class);
    // tv_next is both a field and a click target, so it is found once, then cast and wired from
    // the same reference.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mActionTv' and method 'onClick'");
    target.mActionTv = Utils.castView(view, R.id.tv_next, "field 'mActionTv'", AppCompatTextView.class);
    actionView = view;
    view.setOnClickListener(new PhoneNumberActivityFirstClickListener(this, target));
    // tv_return and ll_select_country are click targets only; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.tv_return, "method 'onClick'");
    returnView = view;
    view.setOnClickListener(new PhoneNumberActivitySecondClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_select_country, "method 'onClick'");
    countryView = view;
    view.setOnClickListener(new PhoneNumberActivityThirdClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneNumberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCountryIv = null;
    target.mCountryTv = null;
    target.mCountryCodeTv = null;
    target.mPhoneEdt = null;
    target.mActionTv = null;

    // Removing the listeners drops each view's path back to the activity through its listener.
    actionView.setOnClickListener(null);
    actionView = null;
    returnView.setOnClickListener(null);
    returnView = null;
    countryView.setOnClickListener(null);
    countryView = null;
  }
}
