/*
 * Phone-number step of login: it settles on a country, either from MiscViewModel's IP country
 * lookup or from a country picker, then asks the server whether the typed number is registered.
 * Selections published by SelectCountryViewModel update the country field and its flag, name and
 * code views; on lookup failure the default country is applied directly. A registered number
 * continues to PhonePwdLoginActivity, and one that needs registration continues to SignUpActivity
 * after the register token is stored. A separate LoginViewModel observer handles login results
 * delivered to this screen.
 */
package com.lorbevia.mangoshow.ui.login.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.lorbevia.mangoshow.data.result.ResultCode;
import com.lorbevia.mangoshow.data.model.Country;
import com.lorbevia.mangoshow.data.model.IpToCountry;
import com.lorbevia.mangoshow.data.model.RegisterToken;
import com.lorbevia.mangoshow.ui.MainActivity;
import com.lorbevia.mangoshow.ui.base.BaseActivity;
import com.lorbevia.mangoshow.util.ToastUtil;
import com.lorbevia.mangoshow.vm.LoginViewModel;
import com.lorbevia.mangoshow.vm.MiscViewModel;
import com.lorbevia.mangoshow.vm.SelectCountryViewModel;

public class PhoneNumberActivity extends BaseActivity {

    /**
     * Package-private so PhoneNumberActivity_ViewBinding can fill them during ButterKnife.bind in
     * initView.
     */
    AppCompatImageView mCountryIv;
    AppCompatTextView mCountryTv;
    AppCompatTextView mCountryCodeTv;
    AppCompatEditText mPhoneEdt;
    AppCompatTextView mActionTv;

    private MiscViewModel miscViewModel;
    private SelectCountryViewModel selectCountryViewModel;
    private LoginViewModel loginViewModel;

    /**
     * Null until a selection or the default country is applied; checkPhoneStatus refuses to
     * continue while it is null.
     */
    private Country country;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_number;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        miscViewModel = ViewModelProviders.of(this).get(MiscViewModel.class);
        selectCountryViewModel = ViewModelProviders.of(this).get(SelectCountryViewModel.class);
        // Each published selection replaces the current country, redraws the country row and
        // closes the overlay opened in loadData.
        selectCountryViewModel.getSelectedCountryLiveData().observe(this, country -> {
            dismissLoading();
            this.country = country;
            updateCountryView();
        });
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        // Same handling as on LoginActivity except that codes 3 and 4 fall to default and are
        // ignored.
        loginViewModel.getLoginResultLiveData().observe(this, result -> {
            // 1: logged in, 2: failed with a message, 5: third-party account without a profile
            switch (result.getCode()) {
                case 1:
                    dismissLoading();
                    Intent intent = MainActivity.createCheckinIntentWithFlags(this, result.getCheckin(), true);
                    startActivity(intent);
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

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mPhoneEdt.addTextChangedListener(new PhoneNumberTextWatcher(this));
    }

    @Override
    protected void loadData() {
        // The overlay stays up until the IP lookup answers; on success it is closed here and the
        // country arrives later through the selection observer.
        showDefaultLoading();
        miscViewModel.getIpCountry().observe(this, response -> {
            if (response.isSuccess()) {
                dismissLoading();
                IpToCountry ipToCountry = response.getData();
                // A successful response without data leaves country null, so the user must pick
                // one before Next works.
                if (ipToCountry != null) {
                    String code = ipToCountry.getCountry();
                    selectCountryViewModel.selectCountryByCode(code);
                }
            } else {
                // On failure the server message replaces the loading text and the default country
                // is set without going through the selection LiveData.
                showLoading(response.getMessage(), false);
                this.country = selectCountryViewModel.getDefaultCountry();
                updateCountryView();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The view model sees every result, cancelled ones included, before the early return
        // below.
        loginViewModel.onActivityResult(requestCode, resultCode, data);
        // Only OK results go on to super.onActivityResult; others return here.
        if (resultCode != RESULT_OK) {
            return;
        }
        // 101 is the request code used when SelectCountryActivity is opened in onClick; its reply
        // carries the chosen Country under the key country.
        if (requestCode == 101) {
            Country country = data.getParcelableExtra("country");
            selectCountryViewModel.selectCountry(country);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_select_country:
                Intent intent = SelectCountryActivity.createIntent(this, true);
                startActivityForResult(intent, 101);

                Analytics.getInstance().trackEvent(AnalyticsEvent.CHOOSE_COUNTRY);
                break;
            case R.id.tv_next:
                // The submit event is tracked even when checkPhoneStatus stops early because no
                // country is set.
                checkPhoneStatus();

                Analytics.getInstance().trackEvent(AnalyticsEvent.ACCOUNT_STATUS_SUBMIT);
                break;
            case R.id.tv_return:
                Analytics.getInstance().trackEvent(AnalyticsEvent.ACCOUNT_STATUS_RETURN);
                finish();
                break;
            default:
                break;
        }
    }

    private void checkPhoneStatus() {
        if (country == null) {
            ToastUtil.showShort(this, R.string.select_country_tips);
            return;
        }
        showDefaultLoading();
        // The number is read once here, so the next screen gets the same number the server checked.
        String checkedPhone = mPhoneEdt.getText().toString().trim();
        // A new observer is attached on each tap to the LiveData returned by checkRegister; S_OK
        // routes to password login, F_NEED_REG to sign-up, any other code to an error.
        loginViewModel.checkRegister(country.getCode(), checkedPhone).observe(this, response -> {
            if (response.getCode() == ResultCode.S_OK) {
                dismissLoading();
                String phone = checkedPhone;
                startActivity(PhonePwdLoginActivity.createIntent(this, country, phone));
            } else if (response.getCode() == ResultCode.F_NEED_REG) {
                dismissLoading();
                // Kept in a static field so later sign-up steps can read it; for this code the
                // response data has to be non-null.
                RegisterToken.sToken = response.getData().getRegisterToken();
                String phone = checkedPhone;
                startActivity(SignUpActivity.newIntent(this, country, phone));
            } else {
                // Any other code shows the server message in the overlay opened above.
                showLoading(response.getMessage(), false);
            }
        });
    }

    /**
     * Requires country to be non-null.
     */
    private void updateCountryView() {
        mCountryIv.setImageResource(country.getFlag());
        mCountryTv.setText(country.getFullName());
        mCountryCodeTv.setText(country.getCode());
    }
}
