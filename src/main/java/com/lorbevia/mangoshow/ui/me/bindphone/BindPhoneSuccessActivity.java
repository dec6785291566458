/*
 * Shows a bind-success or password-change-success message, picked by the is_bind extra, and routes
 * each exit through isDialogAttached.
 */
package com.lorbevia.mangoshow.ui.me.bindphone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.ui.base.BaseActivity;
import com.lorbevia.mangoshow.ui.me.setting.activity.SettingActivity;

/**
 * 绑定手机 or 设置新密码 成功
 */
public class BindPhoneSuccessActivity extends BaseActivity {
    /**
     * True comes from the bind path in BindPhoneSetPwdActivity; false comes from the direct bind
     * in BindPhoneActivity and from password reset.
     */
    public static Intent createIntent(Context context, boolean isBind) {
        Intent intent = new Intent(context, BindPhoneSuccessActivity.class);
        intent.putExtra("is_bind", isBind);
        return intent;
    }

    private boolean isBind;

    private Unbinder unbinder;

    AppCompatTextView tvTip;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone_success;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // A missing extra reads as false and shows the password-change message.
        isBind = getIntent().getBooleanExtra("is_bind", false);
    }

    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this);

        if (isBind) {
            tvTip.setText(getString(R.string.bp_success_bind));
        } else {
            tvTip.setText(getString(R.string.setting_success_change_pwd));
        }
    }

    @Override
    protected void loadData() {

    }

    /**
     * Every way out, including nav back, help and system back, opens the settings screen, clearing
     * the bind screens above it, and closes this one.
     */
    private void isDialogAttached() {
        startActivity(new Intent(this, SettingActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    /**
     * Nav back and help do the same thing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navback:
                isDialogAttached();
                break;
            case R.id.help:
                isDialogAttached();
                break;
        }
    }

    /**
     * super is not called, so system back never just pops this screen.
     */
    @Override
    public void onBackPressed() {
        isDialogAttached();
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

}
