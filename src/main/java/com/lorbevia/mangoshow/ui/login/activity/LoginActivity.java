/*
 * Login screen that plays a looping background video behind its sign-in choices and sends each
 * choice either to a LoginViewModel or to another screen. initData reads an optional LogoutInfo
 * from the launch intent, obtains the view model, subscribes to its login results and creates the
 * surface callback. initView binds the views and prepares the player, which registers that
 * callback. loadData sets which options are visible and, when LogoutInfo is present, ends the
 * session and explains why. A result either opens the main screen and finishes, opens profile
 * completion, or shows an error; onDestroy resets the network clients and frees the player.
 */
package com.lorbevia.mangoshow.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.analytics.Analytics;
import com.lorbevia.mangoshow.analytics.AnalyticsEvent;
import com.lorbevia.mangoshow.network.LiveDataRetrofitClient;
import com.lorbevia.mangoshow.network.RetrofitClient;
import com.lorbevia.mangoshow.data.model.AppConfs;
import com.lorbevia.mangoshow.data.model.LogoutInfo;
import com.lorbevia.mangoshow.data.model.manager.BaseUrlManager;
import com.lorbevia.mangoshow.data.repository.AppConfsRepo;
import com.lorbevia.mangoshow.ui.MainActivity;
import com.lorbevia.mangoshow.ui.base.BaseActivity;
import com.lorbevia.mangoshow.ui.webview.WebViewActivity;
import com.lorbevia.mangoshow.ui.widget.ConfirmDialog;
import com.lorbevia.mangoshow.util.UiUtil;
import com.lorbevia.mangoshow.vm.LoginViewModel;

public class LoginActivity extends BaseActivity {

    /**
     * Package-private so LoginActivity_ViewBinding can assign them when ButterKnife.bind runs in
     * initView; they are null before that and again after unbind.
     */
    SurfaceView mVideoSv;
    AppCompatTextView mFacebookIv;
    AppCompatTextView mGoogleTv;
    AppCompatImageView mPhoneIv;

    private LoginViewModel loginViewModel;

    private LogoutInfo logoutInfo;
    private Unbinder unbinder;

    /**
     * Stays null when the bundled clip cannot be created; package-private because
     * VideoSurfaceCallback attaches it to the surface directly.
     */
    MediaPlayer mediaPlayer;
    private SurfaceHolder.Callback surfaceCallback;

    /**
     * Reads the options from a freshly built AppConfsRepo and uses GONE, so a hidden Google or
     * phone entry also gives up its layout space; the Facebook entry is left as laid out.
     */
    private void initLoginOptions() {
        AppConfsRepo appConfsRepo = new AppConfsRepo();
        AppConfs appConfs = appConfsRepo.getConfs();
        mGoogleTv.setVisibility(appConfs.showGoogle() ? View.VISIBLE : View.GONE);
        mPhoneIv.setVisibility(appConfs.showPhone() ? View.VISIBLE : View.GONE);
    }

    /**
     * Called when the surface goes away; with no player, or a player already paused, nothing
     * happens.
     */
    final void pauseVideo() {
        if (mediaPlayer == null) {
            return;
        }

        MediaPlayer mp = mediaPlayer;
        if (mp.isPlaying()) {
            mp.pause();
        }
    }

    private void releaseVideo() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    /**
     * MediaPlayer.create returns null when the clip cannot be prepared, and then the surface
     * callback is never registered and no video shows. Playback does not start here but in
     * surfaceCreated, once there is a display to render into.
     */
    private void initVideo() {
        mediaPlayer = MediaPlayer.create(this, R.raw.login_bgm);
        if (mediaPlayer == null) {
            return;
        }
        // Mode 2 is MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING, so the clip fills
        // the surface and the overflow is cut off.
        mediaPlayer.setVideoScalingMode(2);
        mediaPlayer.setLooping(true);

        SurfaceHolder holder = mVideoSv.getHolder();
        // surfaceCallback is created in initData, so initData has to run before initView or a null
        // callback would be added here.
        holder.addCallback(surfaceCallback);
    }

    /**
     * The cancel button is hidden so OK is the only way out, and dismissing with state loss
     * allowed keeps a dismissal after onSaveInstanceState from throwing.
     */
    private void showLogoutDialog() {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setMessage(logoutInfo.getContent());
        dialog.setCancelVisible(false);
        dialog.setOkListener(v -> dialog.dismissAllowingStateLoss());
        dialog.show(getSupportFragmentManager(), "confirmDialog");
    }

    /**
     * Counterpart of pauseVideo, triggered from surfaceCreated.
     */
    final void playVideo() {
        MediaPlayer player = mediaPlayer;
        if (player == null) {
            return;
        }
        if (!player.isPlaying()) {
            player.start();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this);
        initVideo();
    }

    @Override
    protected void initPreContent() {
        UiUtil.resetActivityUi(this);
    }

    @Override
    protected void loadData() {
        initLoginOptions();
        // logoutInfo is non-null only when a caller passed one to createIntent; the session is
        // then ended through the view model before the reason is shown.
        if (logoutInfo != null) {
            loginViewModel.logout();
            showLogoutDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Every result reaches the view model before the base class; the Google and Facebook
        // sign-ins in onClick are started with this activity as host.
        loginViewModel.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.sign_in_tv:
                // Both legal pages load in WebViewActivity from the H5 base URL plus a fixed page
                // name.
                String url = BaseUrlManager.getH5BaseUrl() + "/agreement.html";
                Intent agreementIntent = WebViewActivity.createIntent(this, url);
                startActivity(agreementIntent);
                break;
            case R.id.by_phone_login_tv:
                String privacyUrl = BaseUrlManager.getH5BaseUrl() + "/privacy.html";
                Intent privacyIntent = WebViewActivity.createIntent(this, privacyUrl);
                startActivity(privacyIntent);
                break;
            case R.id.facebook_tv:
                // Only the Facebook path opens the loading overlay here; the result observer in
                // initData later closes it or replaces its text with the error.
                showDefaultLoading();
                loginViewModel.loginFacebook(this);

                Analytics.getInstance().trackEvent(AnalyticsEvent.CHOOSE_LOAD_FACEBOOK);
                break;
            case R.id.google_tv:
                loginViewModel.startGoogleLogin(this);
                Analytics.getInstance().trackEvent(AnalyticsEvent.CHOOSE_LOAD_GOOGLE);
                break;
            case R.id.iv_resort:
                // Phone login continues in PhoneNumberActivity, which gets its own LoginViewModel
                // instance scoped to that activity.
                Intent phoneIntent = new Intent(this, PhoneNumberActivity.class);
                startActivity(phoneIntent);
                Analytics.getInstance().trackEvent(AnalyticsEvent.CHOOSE_LOAD_PHONE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        LiveDataRetrofitClient.reset();
        RetrofitClient.reset();
        // The callback is removed before the player is released, so later surface events no longer
        // call pauseVideo on a released player whose field is still set.
        mVideoSv.getHolder().removeCallback(surfaceCallback);
        releaseVideo();
        // unbinder is null if the activity is destroyed before initView has run.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    public static Intent createIntent(Context context) {
        return createIntent(context, null);
    }

    /**
     * NEW_TASK with CLEAR_TASK wipes the existing task so login becomes its only screen; a null
     * logoutInfo reads back as null in initData, so no logout dialog appears.
     */
    public static Intent createIntent(Context context, LogoutInfo logoutInfo) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("logout_info", logoutInfo);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        FirebaseCrashlytics.getInstance().setUserId("");
        // The key must match the one written in createIntent.
        logoutInfo = getIntent().getParcelableExtra("logout_info");
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        // Observed with this activity as lifecycle owner, so results are delivered only while it
        // is at least started.
        loginViewModel.getLoginResultLiveData().observe(this, result -> {
            // 1: logged in, 2: failed with a message, 3: third-party sign-in failed, 4: cancelled, 5: third-party account without a profile
            switch (result.getCode()) {
                case 1:
                    dismissLoading();
                    // Success finishes login after opening the main screen, while code 5 leaves
                    // login underneath the profile screen.
                    Intent intent = MainActivity.createCheckinIntentWithFlags(this, result.getCheckin(), true);
                    startActivity(intent);
                    finish();
                    break;
                case 5:
                    dismissLoading();
                    Intent registerIntent = FillProfileActivity.createThirdPartIntent(this, result.getThirdPartRegisterInfo());
                    startActivity(registerIntent);
                    break;
                case 3:
                    // Codes 3 and 4 show a fixed message from resources in the loading overlay,
                    // where code 2 shows the server's text.
                    showLoadingRes(R.string.login_failed, false);
                    break;
                case 4:
                    showLoadingRes(R.string.login_cancelled, false);
                    break;
                case 2:
                    showLoading(result.getMessage(), false);
                    break;
                default:
                    break;
            }
        });
        // Created last so that initVideo, run later from initView, can register it.
        surfaceCallback = new VideoSurfaceCallback(this);
    }
}
