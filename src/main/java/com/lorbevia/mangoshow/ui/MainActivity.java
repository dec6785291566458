/*
 * Hosts the four-tab main screen and sets up the session-wide services around it. initData
 * registers with EventBus, starts the IM connection, billing and topic subscriptions, and builds
 * the tab fragments that initView attaches to the pager. loadData then observes view-model results
 * that drive the unread badge, resource downloads, a first-charge reward dialog and the
 * version-update flow. That flow may pass through the unknown-sources settings screen and
 * onActivityResult before the APK download starts. EventBus handlers react to IM connection state,
 * connect results and instant messages, and hold a sticky scheme-open event until the IM state is
 * CONNECT_SUCCESS.
 */
package com.lorbevia.mangoshow.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.en.download.core.Download;
import com.google.common.base.Optional;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorbevia.im.mqtt.event.OperationEvent;
import com.lorbevia.im.mqtt.event.connection.ConnectEvent;
import com.lorbevia.im.mqtt.event.connection.ConnectionStateEvent;
import com.lorbevia.im.mqtt.event.message.InstantMessage;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.analytics.Analytics;
import com.lorbevia.mangoshow.analytics.AnalyticsEvent;
import com.lorbevia.mangoshow.event.RefreshEvent;
import com.lorbevia.mangoshow.event.ResumeEvent;
import com.lorbevia.mangoshow.event.SchemeOpenEvent;
import com.lorbevia.mangoshow.event.StopEvent;
import com.lorbevia.mangoshow.im.ImClient;
import com.lorbevia.mangoshow.im.payload.MessageAction;
import com.lorbevia.mangoshow.im.payload.MessageParser;
import com.lorbevia.mangoshow.im.topic.event.AckTopicKey;
import com.lorbevia.mangoshow.data.im.payload.PayloadType;
import com.lorbevia.mangoshow.data.im.payload.PayloadWrapper;
import com.lorbevia.mangoshow.data.im.payload.chat.ChatUserLevelUp;
import com.lorbevia.mangoshow.data.model.Checkin;
import com.lorbevia.mangoshow.data.model.FirstChargeReward;
import com.lorbevia.mangoshow.data.model.IMState;
import com.lorbevia.mangoshow.data.model.LogoutInfo;
import com.lorbevia.mangoshow.data.model.VersionInfo;
import com.lorbevia.mangoshow.data.model.manager.ActivityManager;
import com.lorbevia.mangoshow.data.model.manager.BillingPurchaseManager;
import com.lorbevia.mangoshow.data.model.manager.IMStateLiveData;
import com.lorbevia.mangoshow.data.repository.NotificationOpenRemindRepo;
import com.lorbevia.mangoshow.data.model.manager.NotificationStateLiveData;
import com.lorbevia.mangoshow.data.model.manager.UnreadCountLiveData;
import com.lorbevia.mangoshow.data.model.manager.UserManager;
import com.lorbevia.mangoshow.data.repository.IMSettingsRepo;
import com.lorbevia.mangoshow.network.LiveDataRetrofitClient;
import com.lorbevia.mangoshow.network.RetrofitClient;
import com.lorbevia.mangoshow.loader.ApkDownloader;
import com.lorbevia.mangoshow.loader.DownloadManagerUtil;
import com.lorbevia.mangoshow.loader.DnsFetcher;
import com.lorbevia.mangoshow.service.firebase.TopicSubscriber;
import com.lorbevia.mangoshow.storage.AppDirs;
import com.lorbevia.mangoshow.util.AppInfo;
import com.lorbevia.mangoshow.util.AppMarket;
import com.lorbevia.mangoshow.util.AppUtil;
import com.lorbevia.mangoshow.util.ClickUtils;
import com.lorbevia.mangoshow.util.Logger;
import com.lorbevia.mangoshow.util.PermissionUtil;
import com.lorbevia.mangoshow.util.ToastUtil;
import com.lorbevia.mangoshow.util.UiUtil;
import com.lorbevia.mangoshow.ui.base.BaseActivity;
import com.lorbevia.mangoshow.ui.home.dialog.FirstChargeRewardDialog;
import com.lorbevia.mangoshow.ui.home.dialog.LevelUpgradeDialog;
import com.lorbevia.mangoshow.ui.home.fragment.HomeFragment;
import com.lorbevia.mangoshow.ui.live.activity.LivePushActivity;
import com.lorbevia.mangoshow.ui.login.activity.LoginActivity;
import com.lorbevia.mangoshow.ui.me.MeFragment;
import com.lorbevia.mangoshow.ui.msg.MsgFragment;
import com.lorbevia.mangoshow.ui.rank.fragment.RankFragment;
import com.lorbevia.mangoshow.ui.version.ApkDownloadDialog;
import com.lorbevia.mangoshow.ui.widget.ConfirmDialog;
import com.lorbevia.mangoshow.ui.widget.ScrollableViewPager;
import com.lorbevia.mangoshow.ui.widget.VersionDialog;
import com.lorbevia.mangoshow.vm.ChatViewModel;
import com.lorbevia.mangoshow.vm.LiveViewModel;
import com.lorbevia.mangoshow.vm.MiscViewModel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    /**
     * The view fields below are written by MainActivity_ViewBinding when initView binds, and set
     * back to null by its unbind. They are package-private so that class can assign them, and they
     * are null before initView and after onDestroy.
     */
    ScrollableViewPager mPagerVpr;
    AppCompatImageView mHomeTv;
    AppCompatImageView mRankTv;
    AppCompatImageView mMsgTv;
    AppCompatImageView mMeTv;
    AppCompatImageView mUnreadCountIv;

    /**
     * Built in initData and handed to the pager in initView, so it must exist before the views are
     * set up.
     */
    private MainTabAdapter tabAdapter;
    private MiscViewModel miscViewModel;
    private LiveViewModel liveViewModel;

    /**
     * Reminder dialog for turning on notifications, created once and reused; showConfirmDialog
     * uses a separate local dialog of the same name.
     */
    private ConfirmDialog confirmDialog;
    /**
     * Created on the first update prompt with the versionInfo of that moment; later prompts reuse
     * this instance.
     */
    private VersionDialog versionDialog;
    ApkDownloadDialog apkDownloadDialog;

    private Unbinder unbinder;

    /**
     * True only while the Home tab is the selected one; onResume posts ResumeEvent only in that
     * case.
     */
    private boolean homeTabActive = true;

    /**
     * Scheme event that is waiting for the IM connection; set by onSchemeOpen and cleared by
     * processPendingScheme after it is handled.
     */
    private SchemeOpenEvent pendingScheme;
    /**
     * Starts at 0, so the first back press always differs from it by more than 2000 ms and only
     * shows the toast.
     */
    private long lastBackPressTime;
    /**
     * Value of the notify_type extra; "chat" makes handleNotifyType open the Msg tab.
     */
    private String notifyType;

    /**
     * Last version data from a successful response; read by downloadApk and onActivityResult.
     */
    VersionInfo versionInfo;

    /**
     * Builds a launch intent whose notify_type extra is read by initData and, for a running
     * instance, by onNewIntent.
     */
    public static Intent createNotifyIntent(Context context, String notifyType) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("notify_type", notifyType);
        return intent;
    }

    /**
     * Same as the flags variant with newTask false, so no task flags are set.
     */
    public static Intent createCheckinIntent(Context context, Checkin checkin) {
        return createCheckinIntentWithFlags(context, checkin, false);
    }

    /**
     * With newTask true, NEW_TASK|CLEAR_TASK start MainActivity in a fresh task and clear the
     * activities that were already in it.
     */
    public static Intent createCheckinIntentWithFlags(Context context, Checkin checkin, boolean newTask) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("checkin", checkin);
        if (newTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_main;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Expects a logged-in user, since getUser() is used without a null check.
        long uid = UserManager.getInstance().getUser().getUid();
        FirebaseCrashlytics.getInstance().setUserId(String.valueOf(uid));

        // Registering here lets the sticky SchemeOpenEvent handler receive an event that was
        // posted before this activity existed.
        EventBus.getDefault().register(this);
        ImClient.connect(this);
        BillingPurchaseManager.getInstance().init();
        TopicSubscriber.subscribeUserTopic();
        TopicSubscriber.subscribeBroadcast();

        Intent intent = getIntent();
        // The checkin extra is null when the activity is started through createNotifyIntent;
        // HomeFragment receives it either way.
        Checkin checkin = intent.getParcelableExtra("checkin");
        notifyType = intent.getStringExtra("notify_type");

        // The order of this list fixes the pager indices used in onViewClick and handleNotifyType:
        // 0 Home, 1 Rank, 2 Msg, 3 Me.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(HomeFragment.newInstance(checkin));
        fragments.add(RankFragment.newInstance());
        fragments.add(MsgFragment.newInstance());
        fragments.add(MeFragment.newInstance());
        tabAdapter = new MainTabAdapter(getSupportFragmentManager(), fragments);

        miscViewModel = ViewModelProviders.of(this).get(MiscViewModel.class);
        liveViewModel = ViewModelProviders.of(this).get(LiveViewModel.class);

        // Shows the badge on every change of the shared unread count; the value is cast to int
        // before use.
        UnreadCountLiveData.getInstance().observe(this, unreadCount -> updateUnreadCount((int) unreadCount));
    }

    @Override
    protected void initPreContent() {
        UiUtil.resetActivityUi(this);
    }

    @Override
    protected void initView() {
        // Fills the view fields and click listeners; every step below relies on them.
        unbinder = ButterKnife.bind(this);
        mPagerVpr.setScrollable(false);
        mPagerVpr.setAdapter(tabAdapter);
        // A limit of 4 on a 4-page pager keeps every page's fragment alive, so switching tabs does
        // not rebuild them.
        mPagerVpr.setOffscreenPageLimit(4);
        // Matches the initial state: page 0 and homeTabActive set to true.
        mHomeTv.setSelected(true);

        // Runs after binding because it may reselect the tab views.
        handleNotifyType();
    }

    private void updateUnreadCount(int unreadCount) {
        // Any count above 0 shows the badge; 0 or a negative count hides it.
        mUnreadCountIv.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
    }

    private void handleNotifyType() {
        // The constant comes first, so a missing extra (null) simply falls through.
        if ("chat".equals(notifyType)) {
            clearTabSelection();
            mMsgTv.setSelected(true);
            // false switches to page 2 (Msg) without a scroll animation.
            mPagerVpr.setCurrentItem(2, false);
        }
    }

    @Override
    protected void loadData() {
        // Each call only starts a load or attaches an observer; results arrive later through the
        // LiveData callbacks.
        connectChat();
        observeSyncResult();
        observeQueryResult();
        observeFirstChargeReward();
        observeVersionInfo();
    }

    private void observeFirstChargeReward() {
        // Shows the reward dialog only for a successful response with non-null data; failures are
        // ignored.
        miscViewModel.getFirstChargeReward().observe(this, response -> {
            if (response.isSuccess()) {
                FirstChargeReward reward = response.getData();
                if (reward != null) {
                    showFirstChargeRewardDialog(reward.getDiamonds());
                }
            }
        });
    }

    private void checkNotificationRemind() {
        NotificationOpenRemindRepo notificationOpenRemindManager = new NotificationOpenRemindRepo();
        // The repository decides whether the reminder may be shown at all.
        if (!notificationOpenRemindManager.mainRemindEnabled()) return;

        if (!AppUtil.isNotificationEnabled(this)) {
            // The reminder is recorded only when notifications are off and the dialog is about to
            // be shown.
            notificationOpenRemindManager.recordMainRemind();
            showNotificationRemindDialog();
        }
    }

    private void observeVersionInfo() {
        miscViewModel.getVersionInfo().observe(this, response -> {
            if (response.isSuccess()) {
                this.versionInfo = response.getData();
                // Only versionInfo.isUpdate() opens the prompt; the value is kept even when no
                // update is offered.
                if (this.versionInfo != null && this.versionInfo.isUpdate()) {
                    showVersionUpdateDialog();
                }
            }
        });
    }

    private void downloadApk() {
        ApkDownloader apkDownloader = new ApkDownloader();
        // Needs a non-null versionInfo; it is only called after an update was offered or a
        // non-null check passed.
        apkDownloader.startDownload(this.versionInfo.getDownloadUrl(),
                new DownloadProgressListener(this));
    }

    @Override
    public void onBackPressed() {
        long clickTime = System.currentTimeMillis();
        // Double-press to exit: a press at 10000 ms followed by one at 11500 ms (gap 1500 ≤ 2000)
        // finishes, while a second press at 12500 ms shows the toast again and restarts the
        // window.
        if (clickTime - lastBackPressTime > 2000L) {
            ToastUtil.showShort(this, R.string.press_again_to_exit);
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    private void connectChat() {
        // Only asks ChatViewModel to load the unread count; this method does not connect anything
        // itself.
        ViewModelProviders.of(this).get(ChatViewModel.class).loadUnreadCount();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A running instance re-reads notify_type so a chat notification switches tabs again; the
        // checkin extra is not re-read here.
        notifyType = intent.getStringExtra("notify_type");
        handleNotifyType();
    }

    @Override
    protected void onResume() {
        // An exception thrown by the base onResume is logged, and the rest of this method still
        // runs.
        try {
            super.onResume();
        } catch (Exception exception) {
            Logger.error("MainActivity", exception.getMessage());
        }

        if (homeTabActive) {
            // Only sent while the Home tab is selected; other tabs resume without this event.
            EventBus.getDefault().post(new ResumeEvent());
        }

        boolean notificationEnabled = AppUtil.isNotificationEnabled(this);
        // Publishes the current notification setting on every resume, so observers pick up changes
        // made in system settings.
        NotificationStateLiveData.getInstance().setNotificationState(notificationEnabled);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Posted on every stop, followed by a DNS refresh.
        EventBus.getDefault().post(new StopEvent());
        DnsFetcher.fetchDns();
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onNotificationOpenRemindEvent(RefreshEvent refreshEvent) {
        // The notification reminder check runs only for refresh events that ask for it.
        if (refreshEvent.shouldRefresh()) {
            checkNotificationRemind();
        }
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSchemeOpen(SchemeOpenEvent schemeOpenEvent) {
        pendingScheme = schemeOpenEvent;
        EventBus.getDefault().removeAllStickyEvents();

        // Assumes the IM state LiveData has a value; if it is not CONNECT_SUCCESS, the scheme
        // waits until onIMConnState sees CONNECTED.
        if (IMStateLiveData.getInstance().getValue().equals(IMState.CONNECT_SUCCESS)) {
            processPendingScheme();
        }
    }

    private void processPendingScheme() {
        // The null check makes repeat calls do nothing, so both onSchemeOpen and the CONNECTED
        // branch can call this safely.
        if (null != pendingScheme) {
            pendingScheme.handle();
            // The scheme has been handled, so it is no longer pending.
            pendingScheme = null;
        }
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onConnectEvent(ConnectEvent connectEvent) {
        Optional<MqttException> exception = connectEvent.getException();
        // Both the Optional itself and its contents are checked, so a missing Optional and an
        // empty one are treated alike.
        if (exception != null && exception.orNull() != null) {
            int reasonCode = exception.orNull().getReasonCode();
            // 4: bad user name or password, 5: not authorized
            if (reasonCode == 4 || reasonCode == 5) {
                logoutToLogin();
                return;
            }
        }

        OperationEvent.Result result = connectEvent.getStatus();
        // System and user topics are subscribed only after a successful connect that is not a
        // clean session.
        if (!connectEvent.isCleanSession() && result == OperationEvent.Result.SUCCESS) {
            ImClient.subscribeSystem();
            ImClient.subscribeUser();
        }
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onInstantMessage(InstantMessage message) {
        // A null result means the message did not parse as a CHAT payload; it is then checked as a
        // client-id message.
        PayloadWrapper payloadWrapper = MessageParser.parseMessage(message, MessageAction.CHAT);
        if (payloadWrapper == null) {
            String clientId = MessageParser.parseClientId(message);
            IMSettingsRepo imSettingsRepo = new IMSettingsRepo();
            String activeClientId = imSettingsRepo.load().getClientId();
            // Compares against the client id stored in the IM settings; messages naming a
            // different client are ignored.
            if (activeClientId.equals(clientId)) {
                // The message names this client's id: log the user out.
                logoutToLogin();
            }
        } else if (payloadWrapper.getPayloadType() == PayloadType.USER_LEVEL_UP) {
            acknowledgeMessage(payloadWrapper);
            // The dialog goes on whichever activity is on top, which may not be this one; the cast
            // assumes it is a FragmentActivity.
            FragmentActivity fragmentActivity = (FragmentActivity) ActivityManager.getInstance().getTop();
            if (fragmentActivity != null) {
                ChatUserLevelUp payload = (ChatUserLevelUp) payloadWrapper.getPayload();
                LevelUpgradeDialog.createWithLevel(payload.getLevel())
                        .show(fragmentActivity.getSupportFragmentManager(),
                                "levelUpgradeDialog");
            }
        }
    }

    private void acknowledgeMessage(PayloadWrapper payloadWrapper) {
        long uid = UserManager.getInstance().getUser().getUid();
        AckTopicKey key = new AckTopicKey(uid);
        // Acknowledges by sending the message id as text to the ack topic keyed by the current
        // uid.
        ImClient.sendMessage(key, String.valueOf(payloadWrapper.getMsgId()));
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    @Subscribe
    public void onIMConnState(ConnectionStateEvent connectionStateEvent) {
        switch (connectionStateEvent.getState()) {
            // A broken connection is published as CONNECT_FAIL; DISCONNECTED below only logs and
            // leaves the state unchanged.
            case CORRUPTED:
                IMStateLiveData.getInstance().setState(IMState.CONNECT_FAIL);
                Logger.info("MainActivity", "Connection lost to IM server");
                break;
            case CONNECTED:
                IMStateLiveData.getInstance().setState(IMState.CONNECT_SUCCESS);
                Logger.info("MainActivity", "Connected to IM server");
                // Runs the scheme that arrived while disconnected, now that the state is
                // CONNECT_SUCCESS.
                processPendingScheme();
                break;
            case DISCONNECTED:
                Logger.info("MainActivity", "Disconnected from IM server");
                break;
        }
    }

    private void observeQueryResult() {
        miscViewModel.getSearchHints().observe(this, response -> {
            if (response.isSuccess()) {
                // Every item in a successful response is handed to the downloader with the
                // resource directory as its target.
                Download.Companion.getInstance().downloadAll(response.getData(), AppDirs.getResourceDir());
            }
        });
    }

    private void observeSyncResult() {
        miscViewModel.getAnnouncements().observe(this, response -> {
            if (response.isSuccess()) {
                // Same download handling as observeQueryResult, applied to the announcements
                // response.
                Download.Companion.getInstance().downloadAll(response.getData(), AppDirs.getResourceDir());
            }
        });
    }

    /**
     * Shared click handler for the tab views; rapid repeat clicks are dropped before any tab logic
     * runs.
     */
    void onViewClick(final View v) {
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.home_tv:
                // Every tab case deselects all tabs first, so exactly one tab view stays selected.
                clearTabSelection();
                mHomeTv.setSelected(true);
                homeTabActive = true;
                mPagerVpr.setCurrentItem(0, false);
                Analytics.getInstance().trackEvent(AnalyticsEvent.TAB_HOME);
                break;
            case R.id.rank_tv:
                clearTabSelection();
                mRankTv.setSelected(true);
                homeTabActive = false;
                mPagerVpr.setCurrentItem(1, false);
                Analytics.getInstance().trackEvent(AnalyticsEvent.TAB_RANK);
                break;
            case R.id.msg_tv:
                clearTabSelection();
                mMsgTv.setSelected(true);
                homeTabActive = false;
                mPagerVpr.setCurrentItem(2, false);
                Analytics.getInstance().trackEvent(AnalyticsEvent.TAB_MSG);
                break;
            case R.id.me_tv:
                clearTabSelection();
                mMeTv.setSelected(true);
                homeTabActive = false;
                mPagerVpr.setCurrentItem(3, false);
                Analytics.getInstance().trackEvent(AnalyticsEvent.TAB_ME);
                break;
            case R.id.live_tab:
                // The live tab never changes the pager page; it only starts the permission check
                // and the live flow.
                checkPermissionsThenStartLive();

                Analytics.getInstance().trackEvent(AnalyticsEvent.TAB_LIVE);
                break;
        }
    }

    private void checkPermissionsThenStartLive() {
        // All four permissions are needed; if any one is missing, all four are requested together.
        String[] permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        if (!PermissionUtil.hasPermissions(this, permissions)) {
            // Request code 300 is the same value matched in onRequestPermissionsResult.
            PermissionUtil.requestPermissions(this, permissions, 300);
        } else {
            startLive();
        }
    }

    private void startLive() {
        showDefaultLoading();
        // S_OK opens the push screen with the response data, F_FORBIDDEN shows the server message
        // in a dialog, and any other code replaces the loading text with the message.
        liveViewModel.fetchLivePrepare().observe(this, response -> {
            switch (response.getCode()) {
                case S_OK:
                    dismissLoading();
                    startActivity(LivePushActivity.newIntent(this, response.getData()));
                    break;
                case F_FORBIDDEN:
                    showConfirmDialog(response.getMessage());
                    break;
                default:
                    showLoading(response.getMessage(), false);
                    break;
            }
        });

    }

    private void showConfirmDialog(String message) {
        // This is a new local dialog, separate from the notification reminder in the confirmDialog
        // field.
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(false);
        confirmDialog.setMessage(message);
        confirmDialog.setCancelVisible(false);
        // The cancel button is hidden, so OK is the only way out; it just closes the dialog.
        confirmDialog.setOkListener(v -> confirmDialog.dismissAllowingStateLoss());
        confirmDialog.show(getSupportFragmentManager(), "confirmDialog");
    }

    private void clearTabSelection() {
        mHomeTv.setSelected(false);
        mRankTv.setSelected(false);
        mMsgTv.setSelected(false);
        mMeTv.setSelected(false);
    }

    private void showNotificationRemindDialog() {
        // Created only once; the isAdded check below stops the same instance from being shown
        // twice.
        if (null == confirmDialog) {
            confirmDialog = new ConfirmDialog();
            confirmDialog.setMessage(getString(R.string.msg_notification_remind_open));
            confirmDialog.setCancelVisible(false);
            confirmDialog.setOkListener(v -> {
                confirmDialog.dismissAllowingStateLoss();
                AppUtil.openNotificationSettings(this);
            });
        }

        if (!confirmDialog.isAdded()) {
            confirmDialog.show(getSupportFragmentManager(), "confirmDialog");
        }
    }

    private void showVersionUpdateDialog() {
        if (this.versionDialog == null) {
            this.versionDialog = VersionDialog.newInstance(this.versionInfo);
            this.versionDialog.setUpdateListener(() -> {
                // When blocked, the user is sent to the app market instead of downloading the APK
                // in the app.
                if (AppInfo.isBlocked()) {
                    this.versionDialog.dismissAllowingStateLoss();
                    AppMarket.openMarket(MainActivity.this);
                    return;
                }
                // If the download service cannot be enabled, the dialog closes and nothing is
                // downloaded.
                boolean enabled = DownloadManagerUtil.ensureEnabled(this);
                if (!enabled) {
                    this.versionDialog.dismissAllowingStateLoss();
                    return;
                }
                // From Android O, installing an APK needs the install-unknown-apps permission;
                // without it the settings screen for this package opens with request code 100, and
                // the dialog stays open.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    boolean allowed = getPackageManager().canRequestPackageInstalls();
                    if (!allowed) {
                        Uri packageUri = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                        startActivityForResult(intent, 100);
                    } else {
                        this.versionDialog.dismissAllowingStateLoss();
                        downloadApk();
                        // The force flag only takes effect the first time the download dialog is
                        // created.
                        showApkDownloadDialog(this.versionInfo.isForce());
                    }
                } else {
                    this.versionDialog.dismissAllowingStateLoss();
                    downloadApk();
                    showApkDownloadDialog(this.versionInfo.isForce());
                }
            });
        }

        if (!this.versionDialog.isAdded()) {
            this.versionDialog.show(getSupportFragmentManager(), "versionDialog");
        }
    }

    private void showApkDownloadDialog(boolean isForceUpdate) {
        if (this.apkDownloadDialog == null) {
            // Built once; on later calls the isForceUpdate argument is not used.
            this.apkDownloadDialog = ApkDownloadDialog.newInstance(isForceUpdate);
        }

        if (!this.apkDownloadDialog.isAdded()) {
            this.apkDownloadDialog.show(getSupportFragmentManager(), "apkDownloadDialog");
        }
    }

    @Override
    @SuppressWarnings("unused")
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 100 is the request code used when opening the unknown-sources settings; only
            // RESULT_OK from that screen resumes the download.
            if (requestCode == 100) {
                if (this.versionInfo != null) {
                    if (this.versionDialog != null && this.versionDialog.isAdded()) {
                        this.versionDialog.dismissAllowingStateLoss();
                    }
                    showApkDownloadDialog(this.versionInfo.isForce());
                    downloadApk();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 300 is the code from checkPermissionsThenStartLive; if any permission is denied, a retry
        // dialog appears.
        if (requestCode == 300) {
            if (PermissionUtil.allGranted(grantResults)) {
                startLive();
            } else {
                showRetryDialog(R.string.cant_start_live_no_permission);
            }
        }
    }

    private void showRetryDialog(@StringRes int message) {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton(R.string.retry, (dialog, which) -> checkPermissionsThenStartLive())
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss()).show();
    }

    private void logoutToLogin() {
        LogoutInfo logoutInfo = new LogoutInfo();
        // Marks the logout as KICK and opens the login screen with a message; finishing stops this
        // screen from coming back on back press.
        logoutInfo.setType(LogoutInfo.Type.KICK.name());
        logoutInfo.setContent(getString(R.string.logout_content));
        startActivity(LoginActivity.createIntent(this, logoutInfo));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregisters first so no events reach the handlers while the network clients and IM
        // connection are being torn down.
        EventBus.getDefault().unregister(this);

        LiveDataRetrofitClient.reset();
        RetrofitClient.reset();

        IMStateLiveData.getInstance().reset();
        ImClient.disconnect();

        // Clears the bound view fields and listeners, so no view may be used after this point.
        unbinder.unbind();

        super.onDestroy();
    }

    private void showFirstChargeRewardDialog(long diamonds) {
        // A new dialog is created and shown for every successful reward response.
        FirstChargeRewardDialog.createWithDiamonds(diamonds).show(getSupportFragmentManager(), "firstChargeRewardDialog");
    }

}
