/*
 * Password step of phone login: it takes the country and number from the launching intent, shows
 * them read-only and sends the typed password through LoginViewModel. Results come back on the
 * view model's LiveData and either open the main screen and finish, open profile completion, or
 * show the server message. From here the user can also switch to SMS login, reset the password for
 * the same country and number, or toggle whether the password is masked.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.analytics.Analytics;
import com.lorbevia.mangoshow.analytics.AnalyticsEvent;
import com.lorbevia.mangoshow.data.model.Country;
import com.lorbevia.mangoshow.ui.MainActivity;
import com.lorbevia.mangoshow.ui.base.BaseActivity;
import com.lorbevia.mangoshow.vm.LoginViewModel;

public class PhonePwdLoginActivity extends BaseActivity {

    /**
     * Package-private so ButterKnife binding in initView can assign them.
     */
    AppCompatTextView mPhoneTv;
    AppCompatEditText mPwdEdt;
    AppCompatCheckBox mShowPwdCb;
    AppCompatImageView mCountryIv;
    AppCompatTextView mCountryTv;
    AppCompatTextView mCountryCodeTv;
    AppCompatTextView mLoginTv;

    private LoginViewModel loginViewModel;

    /**
     * Both are read from the intent in initData and used from loadData onward; loadData
     * dereferences country.
     */
    private Country country;
    private String phone;

    /**
     * Opened this way from PhoneNumberActivity, keeping the current back stack.
     */
    public static Intent createIntent(Context context, Country country, String phone) {
        return createIntent(context, country, phone, false);
    }

    /**
     * When clearTop is true, NEW_TASK with CLEAR_TASK replaces the whole task so this screen
     * becomes its only one.
     */
    public static Intent createIntent(Context context, Country country, String phone, boolean clearTop) {
        Intent intent = new Intent(context, PhonePwdLoginActivity.class);
        intent.putExtra("country", country);
        intent.putExtra("phone", phone);
        if (clearTop) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        return intent;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mPwdEdt.addTextChangedListener(new PhonePwdTextWatcher(this));
    }

    @Override
    protected void loadData() {
        // Relies on initData having filled country and phone; a null country throws here.
        mPhoneTv.setText(phone);
        mCountryIv.setImageResource(country.getFlag());
        mCountryTv.setText(country.getFullName());
        mCountryCodeTv.setText(country.getCode());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Here the base class sees the result before the view model.
        loginViewModel.onActivityResult(requestCode, resultCode, data);
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.to_forget_password:
                startActivity(ForgetPwdActivity.createIntent(this, country, phone));
                Analytics.getInstance().trackEvent(AnalyticsEvent.USER_LAND_FORGET_PWD);
                break;
            case R.id.to_login_button:
                loginByPassword();

                Analytics.getInstance().trackEvent(AnalyticsEvent.USER_LAND_LOGIN);
                break;
            case R.id.rl_eye:
                // The box's checked state picks the transformation: checked shows plain text,
                // unchecked masks it.
                if (mShowPwdCb.isChecked()) {
                    mPwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mPwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Places the cursor after the last character once the display has changed.
                mPwdEdt.setSelection(mPwdEdt.length());
                break;
            case R.id.btn_login_sms:
                startActivity(PhoneSMSLoginActivity.createIntent(this, country, phone));

                Analytics.getInstance().trackEvent(AnalyticsEvent.USER_LAND_SMS_LOGIN);
                break;
            case R.id.iv_return:
                Analytics.getInstance().trackEvent(AnalyticsEvent.USER_LAND_RETRURN);
                finish();
                break;
            default:
                break;
        }
    }

    private void loginByPassword() {
        showDefaultLoading();
        // Whitespace at either end is trimmed before sending, and an empty field is still
        // submitted.
        String password = mPwdEdt.getText().toString().trim();
        // The overlay opened above stays up until the result observer in initData closes it or
        // replaces it with the error.
        loginViewModel.loginWithPassword(this, country.getCode(), phone, password);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_pwd_login;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        country = intent.getParcelableExtra("country");
        phone = intent.getStringExtra("phone");
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        // Codes other than 1, 2 and 5 are ignored.
        loginViewModel.getLoginResultLiveData().observe(this, result -> {
            // 1: logged in, 2: failed with a message, 5: third-party account without a profile
            switch (result.getCode()) {
                case 1:
                    dismissLoading();
                    Intent mainIntent = MainActivity.createCheckinIntentWithFlags(this, result.getCheckin(), true);
                    startActivity(mainIntent);
                    finish();
                    break;
                case 5:
                    dismissLoading();
                    Intent registerIntent = FillProfileActivity.createThirdPartIntent(this, result.getThirdPartRegisterInfo());
                    startActivity(registerIntent);
                    break;
                case 2:
                    showLoading(result.getMessage(), false);
                    break;
                default:
                    break;
            }
        });
    }
}
