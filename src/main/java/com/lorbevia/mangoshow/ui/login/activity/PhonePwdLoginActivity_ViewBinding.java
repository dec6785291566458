/*
 * Connects PhonePwdLoginActivity's view fields and click listeners to its inflated layout, and
 * removes both again in unbind. The constructor looks up each id under the given root view and
 * stores typed views in the activity's package-visible fields. It attaches one listener per
 * clickable id, each built with this binding and the activity. unbind may run only once;
 * afterwards the activity's view fields are null and the clickable views carry no listener.
 */
package com.lorbevia.mangoshow.ui.login.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class PhonePwdLoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as a sign it already ran
     * and throws.
     */
    private PhonePwdLoginActivity target;
    /**
     * Views that received a listener are kept here so unbind can detach them; views without a
     * listener need no such copy.
     */
    private View showPwdCbView;
    private View fourthClickView;
    private View fifthClickView;
    private View loginTvView;
    private View thirdClickView;

    @UiThread
    public PhonePwdLoginActivity_ViewBinding(final PhonePwdLoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id
        // is absent from the layout or the view has another type, so a layout change fails at bind
        // time.
        target.mCountryIv = Utils.findRequiredViewAsType(source, R.id.phone_pwd_country_iv, "field 'mCountryIv'", AppCompatImageView.class);
        target.mCountryTv = Utils.findRequiredViewAsType(source, R.id.phone_pwd_country_tv, "field 'mCountryTv'", AppCompatTextView.class);
        target.mCountryCodeTv = Utils.findRequiredViewAsType(source, R.id.phone_pwd_country_code_tv, "field 'mCountryCodeTv'", AppCompatTextView.class);
        target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phone_pwd_phone_tv, "field 'mPhoneTv'", AppCompatTextView.class);
        target.mPwdEdt = Utils.findRequiredViewAsType(source, R.id.phone_pwd_edt, "field 'mPwdEdt'", AppCompatEditText.class);
        // Clickable views are found untyped first so the same View can be cast into the field,
        // saved for unbind and given its listener.
        view = Utils.findRequiredView(source, R.id.rl_eye, "field 'mShowPwdCb' and method 'onClick'");
        target.mShowPwdCb = Utils.castView(view, R.id.rl_eye, "field 'mShowPwdCb'", AppCompatCheckBox.class);
        showPwdCbView = view;
        view.setOnClickListener(new PhonePwdLoginActivityFirstClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.to_login_button, "field 'mLoginTv' and method 'onClick'");
        target.mLoginTv = Utils.castView(view, R.id.to_login_button, "field 'mLoginTv'", AppCompatTextView.class);
        loginTvView = view;
        view.setOnClickListener(new PhonePwdLoginActivitySecondClickListener(this, target));
        // This id only gets a listener; no activity field holds the view.
        view = Utils.findRequiredView(source, R.id.iv_return, "method 'onClick'");
        thirdClickView = view;
        view.setOnClickListener(new PhonePwdLoginActivityThirdClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.to_forget_password, "method 'onClick'");
        fourthClickView = view;
        view.setOnClickListener(new PhonePwdLoginActivityFourthClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_login_sms, "method 'onClick'");
        fifthClickView = view;
        view.setOnClickListener(new PhonePwdLoginActivityFifthClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        PhonePwdLoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCountryIv = null;
        target.mCountryTv = null;
        target.mCountryCodeTv = null;
        target.mPhoneTv = null;
        target.mPwdEdt = null;
        target.mShowPwdCb = null;
        target.mLoginTv = null;

        // Each listener references the activity, so detaching them stops a view kept alive
        // elsewhere from keeping the activity reachable.
        showPwdCbView.setOnClickListener(null);
        showPwdCbView = null;
        loginTvView.setOnClickListener(null);
        loginTvView = null;
        thirdClickView.setOnClickListener(null);
        thirdClickView = null;
        fourthClickView.setOnClickListener(null);
        fourthClickView = null;
        fifthClickView.setOnClickListener(null);
        fifthClickView = null;
    }
}
