/*
 * Settings screen: it shows the app version and phone binding status and routes row taps to
 * version check, logout, phone binding, language, feedback, blacklist and about. Phone status
 * comes from LoginViewModel's bind result, observed on each resume and stored in phoneBound and
 * boundPhoneParam. The version row fetches VersionInfo from MiscViewModel; when an update exists,
 * VersionDialog's update button checks login, the download service and install permission, then
 * starts ApkDownloader with DownloadProgressListener and shows ApkDownloadDialog. versionInfo and
 * apkDownloadDialog are package-private because that listener reads them.
 */
package com.lorbevia.mangoshow.ui.me.setting.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.analytics.Analytics;
import com.lorbevia.mangoshow.analytics.AnalyticsEvent;
import com.lorbevia.mangoshow.data.result.ResultCode;
import com.lorbevia.mangoshow.data.http.param.BindPhoneParam;
import com.lorbevia.mangoshow.data.model.Country;
import com.lorbevia.mangoshow.data.model.VersionInfo;
import com.lorbevia.mangoshow.util.AppInfo;
import com.lorbevia.mangoshow.util.AppUtil;
import com.lorbevia.mangoshow.util.LoginNavigator;
import com.lorbevia.mangoshow.util.ToastUtil;
import com.lorbevia.mangoshow.loader.ApkDownloader;
import com.lorbevia.mangoshow.loader.DownloadManagerUtil;
import com.lorbevia.mangoshow.ui.base.BaseActivity;
import com.lorbevia.mangoshow.ui.login.activity.LoginActivity;
import com.lorbevia.mangoshow.ui.me.bindphone.BindPhoneActivity;
import com.lorbevia.mangoshow.ui.me.bindphone.BoundActivity;
import com.lorbevia.mangoshow.ui.version.ApkDownloadDialog;
import com.lorbevia.mangoshow.ui.widget.ConfirmDialog;
import com.lorbevia.mangoshow.ui.widget.VersionDialog;
import com.lorbevia.mangoshow.vm.LoginViewModel;
import com.lorbevia.mangoshow.vm.MiscViewModel;

public class SettingActivity extends BaseActivity
{
    /**
     * Assigned by SettingActivity_ViewBinding, as is phoneBindingStatusTv.
     */
    AppCompatTextView versionTv;
    /**
     * Created on first need by showApkDownloadDialog and read by DownloadProgressListener; null
     * until a download dialog is first requested.
     */
    ApkDownloadDialog apkDownloadDialog;
    AppCompatTextView phoneBindingStatusTv;
    private ConfirmDialog logoutDialog;
    private VersionDialog versionDialog;
    private Unbinder unbinder;
    private LoginViewModel loginViewModel;
    private MiscViewModel miscViewModel;
    /**
     * True only after a bind result with code F_DUPLICATE; a success result sets it false and any
     * other failure leaves it unchanged.
     */
    private boolean phoneBound;
    /**
     * Latest data from a successful version check; null before one succeeds or if that result
     * carried no data.
     */
    VersionInfo versionInfo;
    /**
     * Bound phone data from the F_DUPLICATE result; if that result had none it stays null, and
     * tapping the phone row while bound then does nothing.
     */
    private BindPhoneParam boundPhoneParam;
    /**
     * Set once any bind result arrives; until then a tap on the phone row only registers the
     * observer again.
     */
    private boolean bindStatusLoaded;
    
    private void observeBindStatus() {
        // Example: a result with code F_DUPLICATE and phone data sets phoneBound true and stores
        // that data, so the row turns green with the bound label and icon.
        this.loginViewModel.getBindPhoneResult().observe(this, result -> {
            this.bindStatusLoaded = true;
            if (result.isSuccess()) {
                this.phoneBound = false;
            }
            // A duplicate error means a phone is already bound
            else if (result.getCode() == ResultCode.F_DUPLICATE) {
                this.phoneBound = true;
                this.boundPhoneParam = result.getData();
            }
            this.updatePhoneBindingStatus();
        });
    }
    
    private void checkVersion() {
        // The loading view is dismissed only on success; on failure it is replaced by the result's
        // message.
        this.showDefaultLoading();
        this.miscViewModel.getVersionInfo().observe(this, result -> {
            if (result.isSuccess()) {
                this.dismissLoading();
                this.versionInfo = result.getData();
                // A null VersionInfo and one without an update are both treated as current and get
                // the latest-version toast.
                if (this.versionInfo != null && this.versionInfo.isUpdate()) {
                    this.showVersionDialog();
                }
                else {
                    ToastUtil.showShort(this, R.string.latest_version);
                }
            }
            else {
                this.showLoading(result.getMessage(), false);
            }
        });
    }
    
    private void downloadApk() {
        // Requires versionInfo to be set; a new ApkDownloader is made per call and reports through
        // a listener tied to this activity.
        new ApkDownloader().startDownload(this.versionInfo.getDownloadUrl(), new DownloadProgressListener(this));
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }
    
    @Override
    protected void initData(@Nullable final Bundle bundle) {
        this.loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        this.miscViewModel = ViewModelProviders.of(this).get(MiscViewModel.class);
    }
    
    @Override
    protected void initView() {
        this.unbinder = ButterKnife.bind(this);
        final String versionName = AppUtil.getVersionName(this);
        this.versionTv.setText(versionName);
    }
    
    @Override
    protected void loadData() {
    }
    
    @Override
    protected void onActivityResult(final int n, final int n2, @Nullable final Intent intent) {
        super.onActivityResult(n, n2, intent);
        // Returning from the unknown-sources settings screen
        if (n2 == -1 && n == 100 && this.versionInfo != null) {
            if (this.versionDialog != null && this.versionDialog.isAdded()) {
                this.versionDialog.dismissAllowingStateLoss();
            }
            this.showApkDownloadDialog(this.versionInfo.isForce());
            this.downloadApk();
        }
    }
    
    @Override
    protected void onDestroy() {
        // unbind throws if run twice, so this must stay its only call.
        this.unbinder.unbind();
        super.onDestroy();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // LiveData hands its latest value to a newly added active observer, so each resume
        // reapplies the last bind result to the phone row.
        this.observeBindStatus();
    }
    
    public void onViewClicked(final View view) {
        // Every row passes its own view here and the id picks the action; analytics are logged
        // after the action, except for return, which logs before finishing.
        switch (view.getId()) {
            case R.id.setting_version_view: {
                this.checkVersion();
                Analytics.getInstance().trackEvent(AnalyticsEvent.SETTING_VERSION);
                break;
            }
            case R.id.setting_logout_view: {
                this.showLogoutDialog();
                Analytics.getInstance().trackEvent(AnalyticsEvent.SETTING_LOGOUT);
                break;
            }
            case R.id.setting_phone_binding_view: {
                this.onPhoneBindingClick();
                break;
            }
            case R.id.language_setting_view: {
                this.startActivity(LanguageActivity.getStartIntent(this));
                break;
            }
            case R.id.setting_feedback_view: {
                this.startActivity(new Intent(this, FeedbackActivity.class));
                Analytics.getInstance().trackEvent(AnalyticsEvent.SETTING_FEEDBACK);
                break;
            }
            case R.id.setting_blacklist_view: {
                this.startActivity(new Intent(this, BlacklistActivity.class));
                Analytics.getInstance().trackEvent(AnalyticsEvent.SETTING_BLACKLIST);
                break;
            }
            case R.id.setting_return_view: {
                Analytics.getInstance().trackEvent(AnalyticsEvent.SETTING_RETURN);
                this.finish();
                break;
            }
            case R.id.setting_about_view: {
                this.startActivity(new Intent(this, AboutActivity.class));
                Analytics.getInstance().trackEvent(AnalyticsEvent.SETTING_ABOUT);
                break;
            }
            default: {
                break;
            }
        }
    }
    
    private void showApkDownloadDialog(final boolean b) {
        // The dialog is built once with the force flag of the first call; later calls reuse it
        // whatever flag they pass.
        if (this.apkDownloadDialog == null) {
            this.apkDownloadDialog = ApkDownloadDialog.newInstance(b);
        }
        // The isAdded check keeps a repeat call from showing the same fragment again.
        if (!this.apkDownloadDialog.isAdded()) {
            this.apkDownloadDialog.show(this.getSupportFragmentManager(), "apkDownloadDialog");
        }
    }
    
    private void updatePhoneBindingStatus() {
        // Bound shows green text with the bound icon, unbound shows red with the unbound icon; the
        // icon sits at the left and the zeros leave top, right and bottom empty.
        if (this.phoneBound) {
            this.phoneBindingStatusTv.setTextColor(Color.parseColor("#45E68F"));
            this.phoneBindingStatusTv.setText(this.getString(R.string.phone_bound));
            this.phoneBindingStatusTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_phone_bound, 0, 0, 0);
        }
        else {
            this.phoneBindingStatusTv.setTextColor(Color.parseColor("#FF3B52"));
            this.phoneBindingStatusTv.setText(this.getString(R.string.phone_unbound));
            this.phoneBindingStatusTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_phone_unbound, 0, 0, 0);
        }
    }
    
    private void onPhoneBindingClick() {
        // With no bind result yet, the tap only registers the observer and waits for a delivery.
        if (!this.bindStatusLoaded) {
            this.observeBindStatus();
            return;
        }
        if (this.phoneBound) {
            // Bound but with no stored phone data: the tap does nothing.
            if (this.boundPhoneParam != null) {
                final Country country = new Country(this.boundPhoneParam.getCountryCode());
                this.startActivity(BoundActivity.newIntent(this, country, this.boundPhoneParam.getPhone()));
            }
        }
        else {
            this.startActivity(BindPhoneActivity.createIntent(this, "", true));
        }
    }
    
    private void showLogoutDialog() {
        // Built once and reused; its listeners refer to the field, so they act on this same
        // instance.
        if (this.logoutDialog == null) {
            this.logoutDialog = new ConfirmDialog();
            this.logoutDialog.setMessage(this.getString(R.string.logout_confirm));
            this.logoutDialog.setCancelListener(view -> {
                this.logoutDialog.dismissAllowingStateLoss();
                Analytics.getInstance().trackEvent(AnalyticsEvent.LOGOUT_CANCEL);
            });
            // The dialog closes first, then the view model logs out, the login screen starts and
            // this screen finishes, so it is not left under the login screen.
            this.logoutDialog.setOkListener(view -> {
                this.logoutDialog.dismissAllowingStateLoss();
                this.loginViewModel.logout();
                this.startActivity(LoginActivity.createIntent(this));
                this.finish();
                Analytics.getInstance().trackEvent(AnalyticsEvent.LOGOUT_CANCEL);
            });
        }
        if (!this.logoutDialog.isAdded()) {
            final FragmentTransaction beginTransaction = this.getSupportFragmentManager().beginTransaction();
            // FragmentTransaction.TRANSIT_FRAGMENT_FADE
            beginTransaction.setTransition(4099);
            this.logoutDialog.show(beginTransaction, "confirmDialog");
        }
    }
    
    private void showVersionDialog() {
        // Built once with the versionInfo of the first update found; later checks reuse this
        // dialog, while downloadApk reads the current versionInfo field.
        if (this.versionDialog == null) {
            this.versionDialog = VersionDialog.newInstance(this.versionInfo);
            this.versionDialog.setUpdateListener(() -> {
                // Checks run in order: a required login sends the user to log in, a disabled
                // download service just closes the dialog, API 26 and above need permission to
                // install packages, and below that the download starts at once.
                if (AppInfo.needLogin()) {
                    this.versionDialog.dismissAllowingStateLoss();
                    LoginNavigator.toLogin(this);
                }
                else if (!DownloadManagerUtil.ensureEnabled(this)) {
                    this.versionDialog.dismissAllowingStateLoss();
                }
                else if (Build.VERSION.SDK_INT >= 26) {
                    if (this.getPackageManager().canRequestPackageInstalls()) {
                        this.versionDialog.dismissAllowingStateLoss();
                        // The download starts before the dialog is shown; progress events that
                        // arrive while it is not added are dropped by DownloadProgressListener.
                        this.downloadApk();
                        this.showApkDownloadDialog(this.versionInfo.isForce());
                    }
                    else {
                        // Ask the user to allow installing from unknown sources first
                        final Uri parse = Uri.parse("package:" + this.getPackageName());
                        this.startActivityForResult(new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", parse), 100);
                    }
                }
                else {
                    this.versionDialog.dismissAllowingStateLoss();
                    this.downloadApk();
                    this.showApkDownloadDialog(this.versionInfo.isForce());
                }
            });
        }
        if (!this.versionDialog.isAdded()) {
            this.versionDialog.show(this.getSupportFragmentManager(), "versionDialog");
        }
    }
}
