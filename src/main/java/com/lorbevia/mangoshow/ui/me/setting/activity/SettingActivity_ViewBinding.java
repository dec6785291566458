/*
 * Connects SettingActivity's layout to the activity: it assigns the version and phone-status text
 * views to the activity's fields and gives each of the eight setting rows its own debouncing
 * listener, every one of which calls onViewClicked. References to those rows are kept so unbind
 * can detach the listeners. The constructor is marked for the UI thread, and unbind may run at
 * most once; SettingActivity calls it from onDestroy.
 */
package com.lorbevia.mangoshow.ui.me.setting.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class SettingActivity_ViewBinding implements Unbinder
{
    private SettingActivity target;
    private View returnView;
    private View languageView;
    private View feedbackView;
    private View aboutView;
    private View blacklistView;
    private View versionView;
    private View logoutView;
    private View phoneBindingView;
    
    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, final View view) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.versionTv = Utils.findRequiredViewAsType(view, R.id.setting_version_tv, "field 'versionTv'", AppCompatTextView.class);
        target.phoneBindingStatusTv = Utils.findRequiredViewAsType(view, R.id.setting_phone_binding_status_tv, "field 'phoneBindingStatusTv'", AppCompatTextView.class);
        (this.returnView = Utils.findRequiredView(view, R.id.setting_return_view, "method 'onViewClicked'")).setOnClickListener(new SettingReturnListener(this, target));
        (this.languageView = Utils.findRequiredView(view, R.id.language_setting_view, "method 'onViewClicked'")).setOnClickListener(new SettingLanguageListener(this, target));
        (this.feedbackView = Utils.findRequiredView(view, R.id.setting_feedback_view, "method 'onViewClicked'")).setOnClickListener(new SettingFeedbackListener(this, target));
        (this.aboutView = Utils.findRequiredView(view, R.id.setting_about_view, "method 'onViewClicked'")).setOnClickListener(new SettingAboutListener(this, target));
        (this.blacklistView = Utils.findRequiredView(view, R.id.setting_blacklist_view, "method 'onViewClicked'")).setOnClickListener(new SettingBlacklistListener(this, target));
        (this.versionView = Utils.findRequiredView(view, R.id.setting_version_view, "method 'onViewClicked'")).setOnClickListener(new SettingVersionListener(this, target));
        (this.logoutView = Utils.findRequiredView(view, R.id.setting_logout_view, "method 'onViewClicked'")).setOnClickListener(new SettingLogoutListener(this, target));
        (this.phoneBindingView = Utils.findRequiredView(view, R.id.setting_phone_binding_view, "method 'onViewClicked'")).setOnClickListener(new SettingPhoneBindingListener(this, target));
    }
    
    @CallSuper
    @Override
    public void unbind() {
        final SettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second call hit the exception above instead of touching
        // views already nulled.
        this.target = null;
        target.versionTv = null;
        target.phoneBindingStatusTv = null;
        // Detaching each listener drops the view's hold on the listener and, through it, on the
        // activity.
        this.returnView.setOnClickListener(null);
        this.returnView = null;
        this.languageView.setOnClickListener(null);
        this.languageView = null;
        this.feedbackView.setOnClickListener(null);
        this.feedbackView = null;
        this.aboutView.setOnClickListener(null);
        this.aboutView = null;
        this.blacklistView.setOnClickListener(null);
        this.blacklistView = null;
        this.versionView.setOnClickListener(null);
        this.versionView = null;
        this.logoutView.setOnClickListener(null);
        this.logoutView = null;
        this.phoneBindingView.setOnClickListener(null);
        this.phoneBindingView = null;
    }
}
