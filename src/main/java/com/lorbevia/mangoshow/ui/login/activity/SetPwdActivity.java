/*
 * Password step of phone sign-up or password reset, switched by the "reset_pwd" extra. In reset
 * mode the action sends the password with the SMS code to the server and opens
 * PhonePwdLoginActivity on success. In sign-up mode it carries the password on to
 * FillProfileActivity without a server call. The same flag picks the title, hint and button text
 * in initView and the analytics events in onClick, so initData, which reads it, must run before
 * either.
 */
package com.lorbevia.mangoshow.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.analytics.Analytics;
import com.lorbevia.mangoshow.analytics.AnalyticsEvent;
import com.lorbevia.mangoshow.data.model.Country;
import com.lorbevia.mangoshow.ui.base.BaseActivity;
import com.lorbevia.mangoshow.vm.LoginViewModel;

public class SetPwdActivity extends BaseActivity {
    AppCompatTextView mTitleTv;
    AppCompatEditText mPwdEdt;
    AppCompatTextView mActionTv;
    AppCompatCheckBox mShowPwdCb;
    private String phone;
    private Country country;
    private String smsCode;
    private boolean resetPwd;
    private LoginViewModel viewModel;

    /**
     * Keys must match those read in initData; smsCode is used only by the reset path.
     */
    public static Intent createIntent(Context context, String phone, Country country, String smsCode, boolean resetPwd) {
        Intent intent = new Intent(context, SetPwdActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("country", country);
        intent.putExtra("sms_code", smsCode);
        intent.putExtra("reset_pwd", resetPwd);
        return intent;
    }

    private void isDialogAttached() {
        // Surrounding spaces are trimmed off before the password is sent or passed on.
        String password = mPwdEdt.getText().toString().trim();
        if (resetPwd) {
            showDefaultLoading();
            // The response is observed with this activity as owner; on failure the server message
            // replaces the loading.
            viewModel.setPassword(country.getCode(), phone, smsCode, password).observe(this, response -> {
                if (response.isSuccess()) {
                    // Opens the login screen with the flag true; this activity is not finished
                    // here.
                    startActivity(PhonePwdLoginActivity.createIntent(this, country, phone, true));
                } else {
                    showLoading(response.getMessage(), false);
                }
            });
        } else {
            startActivity(FillProfileActivity.createCountryIntent(this, country, password));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_pwd;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mPwdEdt.addTextChangedListener(new SetPwdActivityTextWatcher(this));
        mTitleTv.setText(resetPwd ? R.string.reset_pwd_title : R.string.set_pwd_title);
        mPwdEdt.setHint(resetPwd ? R.string.reset_pwd_title : R.string.set_pwd_title);
        mActionTv.setText(resetPwd ? R.string.confirm_reset_pwd : R.string.submit);
    }

    @Override
    protected void loadData() {

    }

    void onClick(View v) {
        switch (v.getId()) {
            case R.id.set_pwd_show_cb:
                // A checkbox has already toggled when its click listener runs, so isChecked is the
                // new state: checked shows the password as plain text.
                if (mShowPwdCb.isChecked()) {
                    mPwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mPwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end, since swapping the transformation method can
                // move it.
                mPwdEdt.setSelection(mPwdEdt.getText().length());
                break;
            case R.id.set_pwd_action_tv:
                isDialogAttached();
                // The event is tracked as soon as the action is taken, before any server response.
                if (resetPwd) {
                    Analytics.getInstance().trackEvent(AnalyticsEvent.RESET_PWD_NEXT);
                } else {
                    Analytics.getInstance().trackEvent(AnalyticsEvent.SET_PASSWORD_NEXT);
                }
                break;
            case R.id.set_pwd_back:
                if (resetPwd) {
                    Analytics.getInstance().trackEvent(AnalyticsEvent.RESET_PWD_RETURN);
                } else {
                    Analytics.getInstance().trackEvent(AnalyticsEvent.SET_PASSWORD_RETURN);
                }
                finish();
                break;
        }
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        country = intent.getParcelableExtra("country");
        smsCode = intent.getStringExtra("sms_code");
        // A missing extra defaults to sign-up mode.
        resetPwd = intent.getBooleanExtra("reset_pwd", false);
        viewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
    }
}
