/*
 * Verifies an SMS code for a phone number and country passed in the intent, as a step before
 * setting a new password. A send tap requests a code and starts a 60-second countdown that
 * disables the send button. An action tap checks the typed code and, on success, opens
 * SetPwdActivity with the phone, country, code and true. Each request returns its own LiveData,
 * which is observed anew on every tap. A separate login result observer handles codes 1, 2 and 5.
 */
package com.lorbevia.mangoshow.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.format.DateUtils;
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

public class ForgetPwdActivity extends BaseActivity {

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

  /**
   * Shown read-only and sent unchanged with both SMS requests.
   */
  private String phone;

  /**
   * 根据传递参数创建启动Intent
   *
   * @param context 上下文
   * @param country 国家码
   * @param phone   手机号
   */
  public static Intent createIntent(Context context, Country country, String phone) {
    Intent intent = new Intent(context, ForgetPwdActivity.class);
    intent.putExtra("country", country);
    intent.putExtra("phone", phone);
    return intent;
  }

  /**
   * 校验短信验证码
   */
  private void isDialogAttached() {
    // Sends the trimmed text even when it is empty; on failure the server message replaces the
    // loading dialog.
    showDefaultLoading();
    String code = mSMSCodeEdt.getText().toString().trim();
    String countryCode = country.getCode();
    loginViewModel.checkSms(countryCode, phone, code).observe(this, listApiResponse -> {
      if (listApiResponse.isSuccess()) {
        dismissLoading();
        startActivity(SetPwdActivity.createIntent(this, phone, country, code, true));
      } else {
        showLoading(listApiResponse.getMessage(), false);
      }
    });
  }

  /**
   * 发送短信验证码
   */
  private void sendSmsCode() {
    showDefaultLoading();
    String countryCode = country.getCode();
    loginViewModel.sendSms(countryCode, phone).observe(this, listApiResponse -> {
      if (listApiResponse.isSuccess()) {
        showLoadingRes(R.string.send_sms_success, true);
        // The countdown starts only after a successful send, so a failed request leaves the button
        // as it was.
        countDownTimer.start();
        // In debug builds the code from the response is written into the field, which also fires
        // the attached text watcher.
        if (DebugHelper.isDebug()) {
          String smsCode = listApiResponse.getData().getSMSCode();
          mSMSCodeEdt.setText(String.valueOf(smsCode));
        }
      } else {
        showLoading(listApiResponse.getMessage(), false);
      }
    });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_forget_pwd;
  }

  @Override
  protected void initData(@Nullable Bundle savedInstanceState) {
    // 获取国家码和手机号
    Intent intent = getIntent();
    country = intent.getParcelableExtra("country");
    phone = intent.getStringExtra("phone");

    // Runs for 60 seconds with one-second ticks, and SmsCountDownTimer rewrites mSendSMSTv on each
    // tick.
    countDownTimer = new SmsCountDownTimer(this, DateUtils.MINUTE_IN_MILLIS, DateUtils.SECOND_IN_MILLIS);

    loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
    loginViewModel.getLoginResultLiveData().observe(this, resultInfo -> {
      // Code 1 opens MainActivity with the check-in data and finishes. Code 2 shows the message,
      // and code 5 opens FillProfileActivity on the third-party path without finishing. Other
      // codes are ignored.
      switch (resultInfo.getCode()) {
        case 1: {
          dismissLoading();
          startActivity(MainActivity.createCheckinIntentWithFlags(this, resultInfo.getCheckin(), true));
          finish();
          break;
        }
        case 2: {
          showLoading(resultInfo.getMessage(), false);
          break;
        }
        case 5: {
          dismissLoading();
          // 进入填写资料页面
          startActivity(FillProfileActivity.createThirdPartIntent(this, resultInfo.getThirdPartRegisterInfo()));
          break;
        }
        default:
          break;
      }
    });
  }

  @Override
  protected void initView() {
    ButterKnife.bind(this);

    mSMSCodeEdt.addTextChangedListener(new SmsCodeTextWatcher(this));
  }

  @Override
  protected void loadData() {
    // Needs the country extra that createIntent sets.
    mPhoneTv.setText(phone);
    mCountryIv.setImageResource(country.getFlag());
    mCountryTv.setText(country.getFullName());
    mCountryCodeTv.setText(country.getCode());
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every result goes to LoginViewModel without a request-code check.
    loginViewModel.onActivityResult(requestCode, resultCode, data);
  }

  void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_action:
        isDialogAttached();
        Analytics.getInstance().trackEvent(AnalyticsEvent.FORGET_PWD_NEXT);
        break;
      case R.id.tv_send_sms:
        sendSmsCode();
        Analytics.getInstance().trackEvent(AnalyticsEvent.FORGET_PWD_SMS);
        break;
      case R.id.forget_pwd_back:
        finish();
        Analytics.getInstance().trackEvent(AnalyticsEvent.FORGET_PWD_RETURN);
        break;
      default:
        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // Cancelling stops ticks from writing to the send button after the activity is destroyed.
    countDownTimer.cancel();
  }
}
