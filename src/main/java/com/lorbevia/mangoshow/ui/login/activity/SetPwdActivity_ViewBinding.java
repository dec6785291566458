/*
 * Binds SetPwdActivity's title, password, action and show-password views and attaches listeners to
 * the action, show-password and back views, each built with this binding and the activity. Those
 * are the ids SetPwdActivity.onClick handles. unbind reverses this exactly once.
 */
package com.lorbevia.mangoshow.ui.login.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class SetPwdActivity_ViewBinding implements Unbinder {
    private SetPwdActivity target;
    private View actionTvView;
    private View showPwdCbView;
    private View backView;

    @UiThread
    public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong type throws IllegalStateException with the quoted
        // field in its message.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.set_pwd_title_tv, "field 'mTitleTv'", AppCompatTextView.class);
        target.mPwdEdt = Utils.findRequiredViewAsType(source, R.id.set_pwd_edt, "field 'mPwdEdt'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.set_pwd_action_tv, "field 'mActionTv' and method 'onClick'");
        target.mActionTv = Utils.castView(view, R.id.set_pwd_action_tv, "field 'mActionTv'", AppCompatTextView.class);
        actionTvView = view;
        view.setOnClickListener(new SetPwdActivityFirstClickListener(this, target));
        // The show-password view is cast to AppCompatCheckBox because onClick reads its checked
        // state.
        view = Utils.findRequiredView(source, R.id.set_pwd_show_cb, "field 'mShowPwdCb' and method 'onClick'");
        target.mShowPwdCb = Utils.castView(view, R.id.set_pwd_show_cb, "field 'mShowPwdCb'", AppCompatCheckBox.class);
        showPwdCbView = view;
        view.setOnClickListener(new SetPwdActivitySecondClickListener(this, target));
        // Back needs only its listener, so no field keeps it.
        view = Utils.findRequiredView(source, R.id.set_pwd_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new SetPwdActivityThirdClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        SetPwdActivity target = this.target;
        // target doubles as the bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mPwdEdt = null;
        target.mActionTv = null;
        target.mShowPwdCb = null;

        // Clearing each listener removes the views' path back to the activity.
        actionTvView.setOnClickListener(null);
        actionTvView = null;
        showPwdCbView.setOnClickListener(null);
        showPwdCbView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
