/*
 * Takes a new password of at least six characters and submits it according to setType. Type 1
 * binds the phone with the verified SMS code, 2 resets the password, and 3 forwards the password
 * to BindPhoneActivity, which then collects a phone and code. Country, phone and code come in
 * through the intent, and setType also picks the title. Types 1 and 2 open
 * BindPhoneSuccessActivity on success. A permission or duplicate failure while binding shows a
 * one-button confirm dialog.
 */
package com.lorbevia.mangoshow.ui.me.bindphone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.result.ResultCode;
import com.lorbevia.mangoshow.data.model.Country;
import com.lorbevia.mangoshow.ui.base.BaseActivity;
import com.lorbevia.mangoshow.ui.widget.ConfirmDialog;
import com.lorbevia.mangoshow.vm.LoginViewModel;

/**
 * 设置新密码
 */
public class BindPhoneSetPwdActivity extends BaseActivity {
    /**
     * setType is read as 1, 2 or 3 in initView and submitByType; other values leave the title
     * unset and make the action button do nothing.
     */
    public static Intent createIntent(Context context, Country country, String phone, String smsCode, int setType) {
        Intent intent = new Intent(context, BindPhoneSetPwdActivity.class);
        intent.putExtra("country", country);
        intent.putExtra("phone", phone);
        intent.putExtra("sms_code", smsCode);
        intent.putExtra("SET_TYPE", setType);
        return intent;
    }

    private int setType;
    private String phone;
    private String smsCode;
    private Country country;

    private LoginViewModel loginViewModel;

    private Unbinder unbinder;

    AppCompatTextView bpBpSetPwdTvTitle;
    AppCompatEditText bpSetPwdEdtPwd;
    AppCompatCheckBox bpSetPwdCbShowPwd;
    AppCompatTextView bpSetPwdTvAction;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone_set_pwd;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        country = getIntent().getParcelableExtra("country");
        phone = getIntent().getStringExtra("phone");
        smsCode = getIntent().getStringExtra("sms_code");
        // A missing SET_TYPE defaults to 1, the bind path. The type 3 path reads none of country,
        // phone or code.
        setType = getIntent().getIntExtra("SET_TYPE", 1);
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
    }

    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this);

        switch (setType) {
            case 1://绑定
                bpBpSetPwdTvTitle.setText(getString(R.string.bp_bind));
                break;
            case 2://找回
                bpBpSetPwdTvTitle.setText(getString(R.string.login_reset_pwd));
                break;
            case 3://修改
                bpBpSetPwdTvTitle.setText(getString(R.string.setting_change_pwd));
                break;
        }
    }

    @Override
    protected void loadData() {

    }

    /**
     * F_PERMISSION and F_DUPLICATE close the loading indicator and show a confirm dialog instead
     * of the generic message. Any other failure shows the server message through showLoading.
     * Success opens the success screen with isBind true.
     */
    private void isDialogAttached() {
        showDefaultLoading();
        loginViewModel.bindPhone(country.getCode(), phone, smsCode, bpSetPwdEdtPwd.getText().toString().trim()).observe(this, result -> {
            if (result.isSuccess()) {
                dismissLoading();
                startActivity(BindPhoneSuccessActivity.createIntent(BindPhoneSetPwdActivity.this, true));
            } else if (result.getCode() == ResultCode.F_PERMISSION) {
                dismissLoading();
                showConfirmDialog(getString(R.string.bp_dialog_fail_content));
            } else if (result.getCode() == ResultCode.F_DUPLICATE) {
                dismissLoading();
                //该手机号已经绑定了一个账号
                showConfirmDialog(getString(R.string.bind_phone_duplicated));
            } else {
                showLoading(result.getMessage(), false);
            }
        });
    }

    /**
     * Starts BindPhoneActivity with isBind false, so that screen sends the password typed here
     * along with the phone and code collected there; no request is made from this screen.
     */
    private void toBindPhone() {
        startActivity(BindPhoneActivity.createIntent(BindPhoneSetPwdActivity.this, bpSetPwdEdtPwd.getText().toString().trim(), false));
    }

    /**
     * Reset path: submits the password with the intent's phone and code. On success it shows the
     * success screen with isBind false, the same message as a password change.
     */
    private void submitResetPwd() {
        showDefaultLoading();
        loginViewModel.setPassword(country.getCode(), phone, smsCode, bpSetPwdEdtPwd.getText().toString().trim()).observe(this, result -> {
            if (result.isSuccess()) {
                dismissLoading();
                startActivity(BindPhoneSuccessActivity.createIntent(BindPhoneSetPwdActivity.this, false));
            } else {
                showLoading(result.getMessage(), false);
            }
        });
    }

    /**
     * A setType outside 1 to 3 matches no case, so the click has no effect.
     */
    private void submitByType() {
        switch (setType) {
            case 1://绑定
                isDialogAttached();
                break;
            case 2://找回
                submitResetPwd();
                break;
            case 3://修改
                toBindPhone();
                break;
        }
    }

    /**
     * The button turns on at six characters: "abc12" keeps it off and "abc123" turns it on. Length
     * is counted before the trim applied on submit.
     */
    public void afterTextChange(Editable s) {
        if (!TextUtils.isEmpty(s.toString()) && (s.toString().length() >= 6)) {
            bpSetPwdTvAction.setEnabled(true);
        } else {
            bpSetPwdTvAction.setEnabled(false);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bp_set_pwd_cb_show_pwd:
                // Checked shows plain text through HideReturnsTransformationMethod; unchecked
                // masks it again.
                if (bpSetPwdCbShowPwd.isChecked()) {
                    bpSetPwdEdtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    bpSetPwdEdtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Changing the transformation can move the cursor, so it is put back at the end of
                // the text.
                bpSetPwdEdtPwd.setSelection(bpSetPwdEdtPwd.getText().length());
                break;
            case R.id.bp_set_pwd_iv_back:
                finish();
                break;
            case R.id.bp_set_pwd_tv_action:
                submitByType();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * Cancel is hidden, leaving OK as the only button; the OK listener is given this activity and
     * the dialog instance.
     */
    private void showConfirmDialog(String msg) {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setTitle(getString(R.string.redeem_alert_title));
        dialog.setCancelVisible(false);
        dialog.setOkListener(new SetPwdDialogDismissListener(this, dialog));
        dialog.setMessage(msg);
        dialog.show(getSupportFragmentManager(), "confirmDialog");
    }
}
