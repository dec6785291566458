package com.lorbevia.mangoshow.ui.login.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Puts PhoneSMSLoginActivity's views into its fields and sends clicks on send, login and back to
 * its onClick.
 */
public class PhoneSMSLoginActivity_ViewBinding implements Unbinder {
    private PhoneSMSLoginActivity target;
    private View sendSMSTvView;
    private View loginTvView;
    private View backView;

    @UiThread
    public PhoneSMSLoginActivity_ViewBinding(final PhoneSMSLoginActivity target, View source) {
        this.target = target;

        View view;
        target.mCountryIv = Utils.findRequiredViewAsType(source, 2131297228, "field 'mCountryIv'", AppCompatImageView.class);
        target.mCountryTv = Utils.findRequiredViewAsType(source, 2131297229, "field 'mCountryTv'", AppCompatTextView.class);
        target.mCountryCodeTv = Utils.findRequiredViewAsType(source, 2131297230, "field 'mCountryCodeTv'", AppCompatTextView.class);
        target.mPhoneTv = Utils.findRequiredViewAsType(source, 2131297232, "field 'mPhoneTv'", AppCompatTextView.class);
        target.mSMSCodeEdt = Utils.findRequiredViewAsType(source, 2131297226, "field 'mSMSCodeEdt'", AppCompatEditText.class);
        // mSendSMSTv and mLoginTv are both fields and click sources, so each is found once and
        // then cast.
        view = Utils.findRequiredView(source, 2131297233, "field 'mSendSMSTv' and method 'onClick'");
        target.mSendSMSTv = Utils.castView(view, 2131297233, "field 'mSendSMSTv'", AppCompatTextView.class);
        sendSMSTvView = view;
        view.setOnClickListener(new PhoneSMSLoginActivityFirstClickListener(this, target));
        view = Utils.findRequiredView(source, 2131297231, "field 'mLoginTv' and method 'onClick'");
        target.mLoginTv = Utils.castView(view, 2131297231, "field 'mLoginTv'", AppCompatTextView.class);
        loginTvView = view;
        view.setOnClickListener(new PhoneSMSLoginActivitySecondClickListener(this, target));
        // The back view has no field in the activity. backView holds it only so unbind can remove
        // its listener.
        view = Utils.findRequiredView(source, 2131297227, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new PhoneSMSLoginActivityThirdClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        PhoneSMSLoginActivity target = this.target;
        // Calling unbind a second time throws, because target is cleared before anything else.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCountryIv = null;
        target.mCountryTv = null;
        target.mCountryCodeTv = null;
        target.mPhoneTv = null;
        target.mSMSCodeEdt = null;
        target.mSendSMSTv = null;
        target.mLoginTv = null;

        // Removing the listeners drops the views' references to this binding and the activity.
        sendSMSTvView.setOnClickListener(null);
        sendSMSTvView = null;
        loginTvView.setOnClickListener(null);
        loginTvView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
