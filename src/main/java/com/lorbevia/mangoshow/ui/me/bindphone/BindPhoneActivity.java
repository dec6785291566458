/*
 * Collects a phone number and SMS code, then either binds a phone or completes a password change.
 * loadData guesses the country from an IP lookup and falls back to the default country on failure.
 * Otherwise the country field and its label are filled by the selected-country LiveData observer,
 * including picks returned from the country picker under request code 101. A successful SMS send
 * starts the 60-second timer. The action button works only when both fields have text: it either
 * checks the code and moves to BindPhoneSetPwdActivity, or binds at once with the password passed
 * in the intent.
 */
package com.lorbevia.mangoshow.ui.me.bindphone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.analytics.Analytics;
import com.lorbevia.mangoshow.analytics.AnalyticsEvent;
import com.lorbevia.mangoshow.data.model.Country;
import com.lorbevia.mangoshow.data.model.IpToCountry;
import com.lorbevia.mangoshow.util.DebugHelper;
import com.lorbevia.mangoshow.ui.base.BaseActivity;
import com.lorbevia.mangoshow.ui.login.activity.SelectCountryActivity;
import com.lorbevia.mangoshow.vm.LoginViewModel;
import com.lorbevia.mangoshow.vm.MiscViewModel;
import com.lorbevia.mangoshow.vm.SelectCountryViewModel;

/**
 * 绑定手机
 */
public class BindPhoneActivity extends BaseActivity {
    /**
     * isBind picks the flow. True is a fresh bind that still needs a password. False means pwd
     * already holds the new password chosen in BindPhoneSetPwdActivity's change mode.
     */
    public static Intent createIntent(Context context, String pwd, boolean isBind) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("is_bind", isBind);
        intent.putExtra("pwd", pwd);
        return intent;
    }

    private MiscViewModel miscViewModel;
    private SelectCountryViewModel selectCountryViewModel;
    private LoginViewModel loginViewModel;
    /**
     * Null until the IP lookup falls back to the default or the selected-country LiveData emits.
     * sendSmsCode and isDialogAttached read its code without a check, so one of those must have
     * happened first.
     */
    private Country country;
    private String pwd;
    private boolean isBind;
    private CountDownTimer countDownTimer;

    private Unbinder unbinder;

    AppCompatTextView bindPhoneTvTitle;
    AppCompatTextView bindPhoneTvCountryCode;
    AppCompatEditText bindPhoneEdtPhone;
    AppCompatEditText bindPhoneEdtSmsCode;
    AppCompatTextView bindPhoneTvSendSms;
    AppCompatTextView bindPhoneTvAction;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // A missing is_bind extra reads as false, which selects the path that binds with pwd; pwd
        // is null if its extra is missing.
        isBind = getIntent().getBooleanExtra("is_bind", false);
        pwd = getIntent().getStringExtra("pwd");
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        miscViewModel = ViewModelProviders.of(this).get(MiscViewModel.class);
        selectCountryViewModel = ViewModelProviders.of(this).get(SelectCountryViewModel.class);
        // Each emitted country replaces the field and the label and also dismisses loading, which
        // ends the indicator from loadData once the lookup hands off a code. The observer writes
        // to bindPhoneTvCountryCode, bound in initView; LiveData delivers to it only while the
        // activity is at least started.
        selectCountryViewModel.getSelectedCountryLiveData().observe(this, country -> {
            dismissLoading();
            this.country = country;
            bindPhoneTvCountryCode.setText(this.country.getCode());
        });
        //按钮60秒倒计时
        countDownTimer = new BindPhoneCountDownTimer(this, 60 * 1000, 1000);
    }

    @Override
    protected void initView() {
        // Binding must happen before the title is set below and before any listener can fire; the
        // Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);

        if (isBind) {
            bindPhoneTvTitle.setText(getString(R.string.bp_bind));
        } else {
            bindPhoneTvTitle.setText(getString(R.string.setting_change_pwd));
        }
    }

    @Override
    protected void loadData() {
        showDefaultLoading();
        // On success the indicator closes and only the country code goes to
        // selectCountryViewModel; the label changes only when that view model's selected-country
        // LiveData emits. A null payload leaves country unset. On failure the message is shown and
        // the default country is applied directly, bypassing the LiveData.
        miscViewModel.getIpCountry().observe(this, result -> {
            if (result.isSuccess()) {
                dismissLoading();
                IpToCountry ipCountry = result.getData();
                if (ipCountry != null) {
                    String countryCode = ipCountry.getCountry();
                    selectCountryViewModel.selectCountryByCode(countryCode);
                }
            } else {
                showLoading(result.getMessage(), false);
                country = selectCountryViewModel.getDefaultCountry();
                bindPhoneTvCountryCode.setText(country.getCode());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with data counts, so a cancelled picker keeps the current country; 101
        // matches the request code used when the country label is clicked.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 101:
                    Country country = data.getParcelableExtra("country");
                    selectCountryViewModel.selectCountry(country);
                    break;
            }
        }
    }

    /**
     * Sends the trimmed phone with the current country code. The countdown starts only after the
     * server accepts the request; on failure the message is shown and the timer stays idle.
     */
    private void sendSmsCode() {
        showDefaultLoading();
        loginViewModel.sendSms(country.getCode(), bindPhoneEdtPhone.getText().toString().trim()).observe(this, result -> {
            if (result.isSuccess()) {
                showLoadingRes(R.string.bp_send_sms_ok, true);
                countDownTimer.start();
                // In debug builds the code from the response is written into the SMS field, which
                // also triggers afterTextChangeCode.
                if (DebugHelper.isDebug()) {
                    String smsCode = result.getData().getSMSCode();
                    bindPhoneEdtSmsCode.setText(String.valueOf(smsCode));
                }
            } else {
                showLoading(result.getMessage(), false);
            }
        });
    }

    /**
     * Both branches read the trimmed phone and code at call time and show loading until the
     * response arrives. The bind branch only checks the code here. It leaves the actual bind to
     * BindPhoneSetPwdActivity with setType 1, which calls bindPhone with the password entered
     * there. The other branch calls bindPhone at once with pwd and opens the success screen with
     * isBind false.
     */
    private void isDialogAttached() {
        showDefaultLoading();
        if (isBind) {//绑定
            loginViewModel.checkSms(country.getCode(), bindPhoneEdtPhone.getText().toString().trim(), bindPhoneEdtSmsCode.getText().toString().trim()).observe(this, result -> {
                if (result.isSuccess()) {
                    dismissLoading();
                    // Phone and code are read from the fields again, so any edits made while the
                    // check was pending are what get forwarded.
                    Intent intent = BindPhoneSetPwdActivity.createIntent(BindPhoneActivity.this, country, bindPhoneEdtPhone.getText().toString().trim(), bindPhoneEdtSmsCode.getText().toString().trim(), 1);
                    startActivity(intent);
                } else {
                    showLoading(result.getMessage(), false);
                }
            });
        } else {//修改密码
            loginViewModel.bindPhone(country.getCode(), bindPhoneEdtPhone.getText().toString().trim(), bindPhoneEdtSmsCode.getText().toString().trim(), pwd).observe(this, result -> {
                if (result.isSuccess()) {
                    dismissLoading();
                    startActivity(BindPhoneSuccessActivity.createIntent(BindPhoneActivity.this, false));
                } else {
                    showLoading(result.getMessage(), false);
                }
            });
        }
    }

    /**
     * Handles the clicks wired in BindPhoneActivity_ViewBinding: back, action, country label and
     * send SMS.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bind_phone_iv_back:
                finish();
                break;
            case R.id.bind_phone_tv_action:
                isDialogAttached();
                break;
            case R.id.bind_phone_tv_country_code:
                // Records the choose-country event after opening the picker; the choice comes back
                // in onActivityResult under 101.
                startActivityForResult(SelectCountryActivity.createIntent(this, true), 101);
                Analytics.getInstance().trackEvent(AnalyticsEvent.CHOOSE_COUNTRY);
                break;
            case R.id.bind_phone_tv_send_sms:
                sendSmsCode();
                break;

        }
    }

    /**
     * A non-empty phone alone enables send; the action needs both fields. Example: with phone
     * "138" and an empty code, send is on and action is off. Typing one code digit turns action on
     * through afterTextChangeCode.
     */
    public void afterTextChangePhone(Editable s) {
        if (!TextUtils.isEmpty(s.toString())) {
            bindPhoneTvSendSms.setEnabled(true);
            if (!TextUtils.isEmpty(bindPhoneEdtSmsCode.getText())) {
                bindPhoneTvAction.setEnabled(true);
            } else {
                bindPhoneTvAction.setEnabled(false);
            }
        } else {
            bindPhoneTvSendSms.setEnabled(false);
            bindPhoneTvAction.setEnabled(false);
        }
    }

    /**
     * Same rule from the SMS field's side, with s as that field's current text.
     */
    public void afterTextChangeCode(Editable s) {
        if (!TextUtils.isEmpty(bindPhoneEdtPhone.getText()) && !TextUtils.isEmpty(s.toString())) {
            bindPhoneTvAction.setEnabled(true);
        } else {
            bindPhoneTvAction.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before unbind nulls the view fields.
        countDownTimer.cancel();
        unbinder.unbind();
        super.onDestroy();
    }
}
