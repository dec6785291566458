/*
 * Verifies the user by SMS before a new password is set. The country and phone come from intent
 * extras. Tapping tvSendSms asks LoginViewModel to send a code and starts a 60-second countdown.
 * Tapping tvAction, which is enabled only while the code box has text, checks the code and on
 * success opens BindPhoneSetPwdActivity with the country, phone and code. Results arrive as
 * callbacks observed against this activity's lifecycle.
 */
package com.lorbevia.mangoshow.ui.me.bindphone;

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
import com.lorbevia.mangoshow.data.model.Country;
import com.lorbevia.mangoshow.ui.base.BaseActivity;
import com.lorbevia.mangoshow.util.DebugHelper;
import com.lorbevia.mangoshow.vm.LoginViewModel;

public class ChangePwdSmsActivity extends BaseActivity {


    AppCompatTextView tvPhoneNumber;
    AppCompatEditText edtSmsCode;
    AppCompatTextView tvSendSms;
    AppCompatTextView tvAction;
    /**
     * Built in initData with a total of 60,000 ms and a 1,000 ms interval, so it ticks about once
     * a second for a minute; it is cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;

    private Unbinder unbinder;

    private String phone;
    private Country country;

    private LoginViewModel viewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_check_sms;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        country = getIntent().getParcelableExtra("country");
        phone = getIntent().getStringExtra("phone");

        viewModel = ViewModelProviders.of(this).get(LoginViewModel.class);

        countDownTimer = new CodeCountDownTimer(this, 60 * 1000, 1000);
    }

    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this);
        // Unlike BoundActivity, no plus sign is added: code "44" and phone "7700900000" display as
        // 44, a tab, then the number.
        tvPhoneNumber.setText(country.getCode() + "\t" + phone);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops any further timer callbacks before unbind nulls the view fields.
        countDownTimer.cancel();
        unbinder.unbind();
        super.onDestroy();

    }

    /**
     * Attached to edtSmsCode's watcher, not to a phone field. Any text, even only spaces, enables
     * tvAction, while the check below trims the code before sending it.
     */
    public void afterTextChangePhone(Editable s) {
        if (TextUtils.isEmpty(s.toString())) {
            tvAction.setEnabled(false);
        } else {
            tvAction.setEnabled(true);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.tvSendSms:
                sendSmsCode();
                break;
            case R.id.tvAction:
                isDialogAttached();
                break;
        }
    }

    /***
     * 判断忘记密码
     */
    private void isDialogAttached() {
        showDefaultLoading();
        // The code is trimmed, so surrounding spaces typed in the box are not sent.
        viewModel.checkSms(country.getCode(), phone, edtSmsCode.getText().toString().trim()).observe(this, voidResult -> {
            if (voidResult.isSuccess()) {
                dismissLoading();
                // The code is read again here, so text edited while the check was running is what
                // goes forward.
                startActivity(BindPhoneSetPwdActivity.createIntent(ChangePwdSmsActivity.this, country, phone, edtSmsCode.getText().toString().trim(), 2));
            } else {
                // On failure the server's message is shown in place of the loading view, and no
                // screen is opened.
                showLoading(voidResult.getMessage(), false);
            }
        });
    }

    private void sendSmsCode() {
        showDefaultLoading();
        viewModel.sendSms(country.getCode(), phone).observe(this, sendSmsResultResult -> {
            if (sendSmsResultResult.isSuccess()) {
                showLoadingRes(R.string.send_sms_success, true);
                // The countdown starts only after a successful send, so a failed request leaves
                // tvSendSms as it was.
                countDownTimer.start();

                // 调试模式下自动填入返回的验证码
                if (DebugHelper.isDebug()) {
                    String smsCode = sendSmsResultResult.getData().getSMSCode();
                    // Filling edtSmsCode also fires its text watcher, which enables tvAction.
                    edtSmsCode.setText(String.valueOf(smsCode));
                }
            } else {
                showLoading(sendSmsResultResult.getMessage(), false);
            }
        });
    }


}
