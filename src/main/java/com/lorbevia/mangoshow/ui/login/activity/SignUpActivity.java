/*
 * Runs the sign-up step for a phone number and country handed over in the launching Intent: it
 * sends an SMS code, verifies what the user types and opens SetPwdActivity on success. initData
 * reads both extras, creates the 60-second resend timer and the LoginViewModel, and observes its
 * login result; initView binds views and watches the code field; loadData fills the labels from
 * the extras, so it depends on initData having run first. Taps reach onClick through the binding's
 * three listeners, and activity results are handed on to the view model.
 */
package com.lorbevia.mangoshow.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.analytics.Analytics;
import com.lorbevia.mangoshow.analytics.AnalyticsEvent;
import com.lorbevia.mangoshow.data.model.Country;
import com.lorbevia.mangoshow.util.DebugHelper;
import com.lorbevia.mangoshow.ui.MainActivity;
import com.lorbevia.mangoshow.ui.base.BaseActivity;
import com.lorbevia.mangoshow.vm.LoginViewModel;

public class SignUpActivity extends BaseActivity {
    private static final String KEY_COUNTRY = "country";
    private static final String KEY_PHONE = "phone";
    AppCompatImageView mCountryIv;
    AppCompatTextView mCountryTv;
    AppCompatTextView mCountryCodeTv;
    AppCompatTextView mPhoneTv;
    AppCompatEditText mSMSCodeEdt;
    AppCompatTextView mSendSMSTv;
    AppCompatTextView mActionTv;

    private LoginViewModel loginViewModel;
    private CountDownTimer countDownTimer;

    private Country country;
    private String phone;

    /**
     * Builds the launch Intent; initData reads both values back under the same keys, and loadData
     * dereferences country, so a missing country extra would throw there.
     */
    public static Intent newIntent(Context context, Country country, String phone) {
        Intent intent = new Intent(context, SignUpActivity.class);
        intent.putExtra(KEY_COUNTRY, country);
        intent.putExtra(KEY_PHONE, phone);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_up;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        country = intent.getParcelableExtra(KEY_COUNTRY);
        phone = intent.getStringExtra(KEY_PHONE);

        // 60000 ms in total with 1000 ms ticks, so the send button counts down from about 60 and
        // stays disabled until onFinish re-enables it.
        countDownTimer = new SignUpCountDownTimer(this,60000,1000);
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        // Observed with this activity as lifecycle owner, so results arrive only while it is
        // active. Code 2 shows the message in the loading view, 1 opens MainActivity with the
        // checkin and closes this screen, 5 opens FillProfileActivity with the third-party
        // registration info but keeps this screen on the stack; any other code is ignored.
        loginViewModel.getLoginResultLiveData().observe(this, loginResult -> {
            switch (loginResult.getCode()) {
                default:
                    break;
                case 2:
                    showLoading(loginResult.getMessage(), false);
                    break;
                case 1:
                    dismissLoading();
                    startActivity(MainActivity.createCheckinIntentWithFlags(SignUpActivity.this,loginResult.getCheckin(),true));
                    // Finishing removes sign-up from the back stack, so pressing back in
                    // MainActivity does not return here.
                    finish();
                    break;
                case 5:
                    dismissLoading();
                    startActivity(FillProfileActivity.createThirdPartIntent(SignUpActivity.this,loginResult.getThirdPartRegisterInfo()));
                    break;
            }
        });
    }

    @Override
    protected void initView() {
        // Binding must come first: mSMSCodeEdt and the other view fields stay null until
        // ButterKnife assigns them.
        ButterKnife.bind(this);
        mSMSCodeEdt.addTextChangedListener(new SignUpTextWatcher(this));
    }

    @Override
    protected void loadData() {
        mPhoneTv.setText(phone);
        mCountryIv.setImageResource(country.getFlag());
        mCountryTv.setText(country.getFullName());
        mCountryCodeTv.setText(country.getCode());
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is also passed to the view model after the base
        // class has seen it.
        loginViewModel.onActivityResult(requestCode,resultCode,data);
    }

    void onClick(View v) {
        switch (v.getId()) {
            // Submit verifies the typed code; the analytics event is tracked after the request has
            // been started.
            case R.id.tv_submit:
                isDialogAttached();
                Analytics.getInstance().trackEvent(AnalyticsEvent.REGISTER_NEXT);
                break;
            case R.id.iv_back:
                Analytics.getInstance().trackEvent(AnalyticsEvent.REGISTER_RETURN);
                finish();
                break;
            case R.id.tv_send:
                // The send-code request; on success it also starts the countdown that disables
                // this button.
                requestSmsCode();
                Analytics.getInstance().trackEvent(AnalyticsEvent.REGISTER_GET_PIN);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls, which would otherwise keep writing
        // to the send button after the screen is gone.
        countDownTimer.cancel();
    }

    /**
     * 检查验证码是否正确
     */
    private void isDialogAttached() {
        // Trims the typed code and sends it with the country code and phone for checking; an empty
        // field is still sent. Each call adds a fresh observer to the LiveData that checkSms
        // returns.
        showDefaultLoading();
        String smsCode = mSMSCodeEdt.getText().toString().trim();
        loginViewModel.checkSms(country.getCode(),phone,smsCode).observe(this, response -> {
            if (response.isSuccess()){
                dismissLoading();
                // On success the same phone, country and verified code go to SetPwdActivity with
                // the false flag; this screen stays open underneath.
                startActivity(SetPwdActivity.createIntent(SignUpActivity.this,phone,country,smsCode,false));
            } else {
                showLoading(response.getMessage(), false);
            }
        });
    }

    /**
     * 请求短信验证码
     */
    private void requestSmsCode() {
        // A loading view is shown before the request and replaced by either the sent message or
        // the error message once the response arrives.
        showDefaultLoading();
        loginViewModel.sendSms(country.getCode(),phone).observe(this, response -> {
            if(response.isSuccess()){
                showLoadingRes(R.string.msg_sign_up_code_sent,true);
                // Starts the 60-second countdown only after the server confirms the SMS was sent,
                // so a failed request leaves the button usable.
                countDownTimer.start();

                // In debug builds the code returned in the response is put into the field, which
                // also triggers the text watcher added in initView.
                if (DebugHelper.isDebug()) {
                    String sMSCode = response.getData().getSMSCode();
                    mSMSCodeEdt.setText(String.valueOf(sMSCode));
                }
            }else {
                showLoading(response.getMessage(), false);
            }
        });
    }
}
