/*
 * Wires PhoneSMSLoginActivity's view fields and its three click listeners to the inflated layout,
 * and undoes that in unbind. The constructor resolves each id under the root view and stores typed
 * views in the activity. It gives the send, login and back views a listener built with this
 * binding and the activity; those ids are the three cases PhoneSMSLoginActivity.onClick switches
 * on. unbind may run only once and leaves the activity's view fields null.
 */
package com.lorbevia.mangoshow.ui.login.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class PhoneSMSLoginActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, which throws if it is already null.
     */
    private PhoneSMSLoginActivity target;
    private View sendSMSTvView;
    private View loginTvView;
    private View backView;

    @UiThread
    public PhoneSMSLoginActivity_ViewBinding(final PhoneSMSLoginActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type throws IllegalStateException with the quoted
        // field name in its message.
        target.mCountryIv = Utils.findRequiredViewAsType(source, R.id.sms_login_country_iv, "field 'mCountryIv'", AppCompatImageView.class);
        target.mCountryTv = Utils.findRequiredViewAsType(source, R.id.sms_login_country_tv, "field 'mCountryTv'", AppCompatTextView.class);
        target.mCountryCodeTv = Utils.findRequiredViewAsType(source, R.id.sms_login_country_code_tv, "field 'mCountryCodeTv'", AppCompatTextView.class);
        target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.sms_login_phone_tv, "field 'mPhoneTv'", AppCompatTextView.class);
        target.mSMSCodeEdt = Utils.findRequiredViewAsType(source, R.id.sms_login_code_edt, "field 'mSMSCodeEdt'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.sms_login_send_tv, "field 'mSendSMSTv' and method 'onClick'");
        target.mSendSMSTv = Utils.castView(view, R.id.sms_login_send_tv, "field 'mSendSMSTv'", AppCompatTextView.class);
        sendSMSTvView = view;
        view.setOnClickListener(new PhoneSMSLoginActivityFirstClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.sms_login_tv, "field 'mLoginTv' and method 'onClick'");
        target.mLoginTv = Utils.castView(view, R.id.sms_login_tv, "field 'mLoginTv'", AppCompatTextView.class);
        loginTvView = view;
        view.setOnClickListener(new PhoneSMSLoginActivitySecondClickListener(this, target));
        // The back view is needed only for its listener, so no activity field receives it.
        view = Utils.findRequiredView(source, R.id.sms_login_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new PhoneSMSLoginActivityThirdClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        PhoneSMSLoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCountryIv = null;
        target.mCountryTv = null;
        target.mCountryCodeTv = null;
        target.mPhoneTv = null;
        target.mSMSCodeEdt = null;
        target.mSendSMSTv = null;
        target.mLoginTv = null;

        // Removing the listeners drops the references to the binding and activity held inside
        // them.
        sendSMSTvView.setOnClickListener(null);
        sendSMSTvView = null;
        loginTvView.setOnClickListener(null);
        loginTvView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
