/*
 * Connects ProfileSettingPopw's four menu rows to the popup. The constructor looks up each row in
 * the inflated view, stores it in the popup's field and gives it a listener that calls the popup's
 * onClick, and unbind reverses all of that.
 */
package com.lorbevia.mangoshow.ui.live.popw;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class ProfileSettingPopw_ViewBinding implements Unbinder {
    private ProfileSettingPopw target;
    private View adminView;
    private View forbidView;
    private View kickView;
    private View blackView;

    @UiThread
    public ProfileSettingPopw_ViewBinding(ProfileSettingPopw target, View source) {
        this.target = target;
        // findRequiredView throws if the layout lacks the id, naming the field and method in its
        // message; castView then checks that the view is an AppCompatTextView.
        View view = Utils.findRequiredView(source, R.id.tv_set_admin, "field 'mAdminTv' and method 'onClick'");
        target.mAdminTv = Utils.castView(view, R.id.tv_set_admin, "field 'mAdminTv'", AppCompatTextView.class);
        // Each view is also kept here so unbind can detach its listener after the popup's field
        // has been cleared.
        adminView = view;
        view.setOnClickListener(new AdminClickListener(this, target));
        View view2 = Utils.findRequiredView(source, R.id.tv_forbid, "field 'mForbidTv' and method 'onClick'");
        target.mForbidTv = Utils.castView(view2, R.id.tv_forbid, "field 'mForbidTv'", AppCompatTextView.class);
        forbidView = view2;
        view2.setOnClickListener(new ForbidClickListener(this, target));
        View view3 = Utils.findRequiredView(source, R.id.tv_kick, "field 'mKickTv' and method 'onClick'");
        target.mKickTv = Utils.castView(view3, R.id.tv_kick, "field 'mKickTv'", AppCompatTextView.class);
        kickView = view3;
        view3.setOnClickListener(new KickClickListener(this, target));
        View view4 = Utils.findRequiredView(source, R.id.tv_black, "field 'mBlackTv' and method 'onClick'");
        target.mBlackTv = Utils.castView(view4, R.id.tv_black, "field 'mBlackTv'", AppCompatTextView.class);
        blackView = view4;
        view4.setOnClickListener(new BlackClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfileSettingPopw target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mAdminTv = null;
        target.mForbidTv = null;
        target.mKickTv = null;
        target.mBlackTv = null;

        // Removing the listeners drops their references to the popup and to this binding.
        adminView.setOnClickListener(null);
        adminView = null;
        forbidView.setOnClickListener(null);
        forbidView = null;
        kickView.setOnClickListener(null);
        kickView = null;
        blackView.setOnClickListener(null);
        blackView = null;
    }
}
