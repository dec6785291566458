/*
 * Shows the phone number an account is bound to and lets the user leave or go on to change the
 * password. The country and phone arrive as intent extras written by newIntent. Views are bound
 * with ButterKnife, and the same extras are handed on to ChangePwdSmsActivity when tvNext is
 * clicked.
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
import com.lorbevia.mangoshow.data.model.Country;
import com.lorbevia.mangoshow.ui.base.BaseActivity;

public class BoundActivity extends BaseActivity {

    AppCompatTextView tvPhoneNumber;

    private Unbinder unbinder;

    private Country country;
    private String phone;

    /**
     * These extra keys must match the ones read in initData; country is stored as a Parcelable.
     */
    public static Intent newIntent(Context context,  Country country, String phone) {
        Intent intent = new Intent(context, BoundActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("country", country);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bound;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        country = getIntent().getParcelableExtra("country");
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this);
        // Relies on country having been read in initData. Code "44" and phone "7700900000" display
        // as "+44  7700900000", with two spaces.
        tvPhoneNumber.setText("+"+country.getCode()+"  "+phone);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onDestroy() {
        // Unbinding before super clears the view field and the click listeners; a second unbind
        // would throw.
        unbinder.unbind();
        super.onDestroy();

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back and skip both just close this screen.
            case R.id.btnBack:
            case R.id.tvSkip:
                finish();
                break;
            case R.id.tvNext:
                // Changing the password starts with an SMS code to the bound number.
                startActivity(new Intent(this, ChangePwdSmsActivity.class).putExtras(getIntent()));
                break;
        }
    }

}
