/*
 * Screen that logs a user in with a phone number and a one-time SMS code for a country chosen
 * earlier. initData reads the country and phone passed by createIntent, builds a 60-second
 * countdown and subscribes once to the view model's login results. initView binds views and
 * loadData fills the header from the country. A send click asks the server for a code and starts
 * the countdown on success; a login click submits the typed code, and only the login-result
 * observer decides where the user goes next. loadData and both click paths read country, phone and
 * loginViewModel, so initData must have run first.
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
import com.lorbevia.mangoshow.data.model.Country;
import com.lorbevia.mangoshow.util.DebugHelper;
import com.lorbevia.mangoshow.ui.MainActivity;
import com.lorbevia.mangoshow.ui.base.BaseActivity;
import com.lorbevia.mangoshow.vm.LoginViewModel;

public class PhoneSMSLoginActivity extends BaseActivity {
    AppCompatTextView mCountryCodeTv;
    AppCompatImageView mCountryIv;
    AppCompatTextView mCountryTv;
    AppCompatTextView mLoginTv;
    AppCompatTextView mPhoneTv;
    AppCompatEditText mSMSCodeEdt;
    AppCompatTextView mSendSMSTv;
    private Country country;
    private String phone;
    private CountDownTimer countDownTimer;
    private LoginViewModel loginViewModel;

    /**
     * The extra keys must match the ones initData reads; country travels as a Parcelable.
     */
    public static Intent createIntent(Context context, Country country, String phone) {
        Intent intent = new Intent(context, PhoneSMSLoginActivity.class);
        intent.putExtra("country", country);
        intent.putExtra("phone", phone);
        return intent;
    }

    /**
     * Only submits the code; the outcome arrives later through the observer set up in initData,
     * which dismisses or replaces the loading shown here.
     */
    private void isDialogAttached() {
        showDefaultLoading();
        String smsCode = mSMSCodeEdt.getText().toString().trim();
        loginViewModel.loginWithSms(this, country.getCode(), phone, smsCode);
    }

    private void requestSmsCode() {
        showDefaultLoading();
        // The returned LiveData is observed with this activity as owner, so the callback stops
        // once the activity is destroyed.
        loginViewModel.sendSms(country.getCode(), phone)
                .observe(this, apiResponse -> {
                    if (apiResponse.isSuccess()) {
                        showLoadingRes(R.string.send_sms_success, true);
                        countDownTimer.start();
                        // Debug builds fill in the code returned by the server
                        if (DebugHelper.isDebug()) {
                            String smsCode = apiResponse.getData().getSMSCode();
                            // String.valueOf turns a null code into the text "null".
                            mSMSCodeEdt.setText(String.valueOf(smsCode));
                        }
                    } else {
                        showLoading(apiResponse.getMessage(), false);
                    }
                });
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mSMSCodeEdt.addTextChangedListener(new PhoneSMSLoginActivityTextWatcher(this));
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
        loginViewModel.onActivityResult(requestCode, resultCode, data);
    }

    void onClick(View v) {
        switch (v.getId()) {
            case R.id.sms_login_send_tv:
                requestSmsCode();
                break;
            case R.id.sms_login_tv:
                isDialogAttached();
                break;
            case R.id.sms_login_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep ticking after the activity is gone.
        countDownTimer.cancel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_sms_login;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        country = intent.getParcelableExtra("country");
        phone = intent.getStringExtra("phone");

        // Counts down 60000 ms in 1000 ms steps, about 60 ticks; what each tick does is defined in
        // PhoneSMSLoginActivityCountDownTimer.
        countDownTimer = new PhoneSMSLoginActivityCountDownTimer(this, 60000L, 1000L);
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        // A code other than 5, 2 or 1 matches no case and changes nothing on screen.
        loginViewModel.getLoginResultLiveData().observe(this,
                loginResult -> {
                    // 5: new user, 2: error, 1: logged in
                    switch (loginResult.getCode()) {
                        case 5:
                            dismissLoading();
                            startActivity(FillProfileActivity.createThirdPartIntent(this, loginResult.getThirdPartRegisterInfo()));
                            break;
                        case 2:
                            showLoading(loginResult.getMessage(), false);
                            break;
                        case 1:
                            dismissLoading();
                            startActivity(MainActivity.createCheckinIntentWithFlags(this, loginResult.getCheckin(), true));
                            // Finishing after the start keeps the back button from returning to
                            // this login screen; the new-user path leaves it open.
                            finish();
                            break;
                    }
                });
    }
}
