/*
 * Plays a live room for a viewer: a pull-stream player shows the anchor's stream, and an RTC
 * engine takes over when the viewer is accepted as a video guest. loadData shows the cover,
 * creates or updates the container fragment and fetches the entry, which leads to a finish screen,
 * a ticket or password gate, or playback. Instant messages for the current anchor start and end PK
 * layouts, open and close guest sessions, and handle kicks, mutes and the end of the live. Most
 * steps share pullUrl, pkStarted and guestLiveActive. The PlayHandler drives the per-minute
 * payment check and the guest report.
 */
package com.lorbevia.mangoshow.ui.live.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.im.mqtt.event.message.InstantMessage;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.analytics.Analytics;
import com.lorbevia.mangoshow.analytics.AnalyticsEvent;
import com.lorbevia.mangoshow.beauty.BeautyManager;
import com.lorbevia.mangoshow.data.im.payload.Onoff;
import com.lorbevia.mangoshow.data.im.payload.PayloadWrapper;
import com.lorbevia.mangoshow.data.im.payload.guestlive.GuestLiveBoard;
import com.lorbevia.mangoshow.data.im.payload.guestlive.GuestLiveHello;
import com.lorbevia.mangoshow.data.im.payload.guestlive.GuestLiveUser;
import com.lorbevia.mangoshow.data.im.payload.live.LiveComplete;
import com.lorbevia.mangoshow.data.im.payload.live.LiveUser;
import com.lorbevia.mangoshow.data.im.payload.pk.PkBoard;
import com.lorbevia.mangoshow.data.im.payload.pk.PkUser;
import com.lorbevia.mangoshow.data.model.Anchor;
import com.lorbevia.mangoshow.data.model.Live;
import com.lorbevia.mangoshow.data.model.LiveDetail;
import com.lorbevia.mangoshow.data.model.LiveEntryData;
import com.lorbevia.mangoshow.data.model.LiveFull;
import com.lorbevia.mangoshow.data.model.LiveSecretState;
import com.lorbevia.mangoshow.data.model.PayPriceMinuteData;
import com.lorbevia.mangoshow.data.model.RtcConfig;
import com.lorbevia.mangoshow.data.model.TicketType;
import com.lorbevia.mangoshow.data.model.UserBase;
import com.lorbevia.mangoshow.data.model.manager.ActivityManager;
import com.lorbevia.mangoshow.data.model.manager.LiveForbidRecordManager;
import com.lorbevia.mangoshow.data.model.manager.LivePlayerStateLiveData;
import com.lorbevia.mangoshow.data.model.manager.LiveRtcConnectionStateLiveData;
import com.lorbevia.mangoshow.data.model.manager.UserManager;
import com.lorbevia.mangoshow.event.CameraSwitchEvent;
import com.lorbevia.mangoshow.event.FollowEvent;
import com.lorbevia.mangoshow.event.GuestLiveJoinEvent;
import com.lorbevia.mangoshow.event.GuestLeaveEvent;
import com.lorbevia.mangoshow.event.HangupEvent;
import com.lorbevia.mangoshow.event.ExitLiveEvent;
import com.lorbevia.mangoshow.event.RechargeEvent;
import com.lorbevia.mangoshow.im.ImClient;
import com.lorbevia.mangoshow.im.payload.MessageAction;
import com.lorbevia.mangoshow.im.payload.MessageParser;
import com.lorbevia.mangoshow.loader.MangoImageLoader;
import com.lorbevia.mangoshow.notification.NotificationHelper;
import com.lorbevia.mangoshow.player.LivePlayer;
import com.lorbevia.mangoshow.rtc.LiveRtcEngine;
import com.lorbevia.mangoshow.rtc.RtcEventCallback;
import com.lorbevia.mangoshow.rtc.RtcListeners;
import com.lorbevia.mangoshow.rtc.VideoEncoderConfigs;
import com.lorbevia.mangoshow.rtc.capture.CameraCapture;
import com.lorbevia.mangoshow.ui.base.BaseActivity;
import com.lorbevia.mangoshow.ui.live.dialog.DiamondInsufficientDialog;
import com.lorbevia.mangoshow.ui.live.dialog.PwdRequireDialog;
import com.lorbevia.mangoshow.ui.live.dialog.TicketRequireDialog;
import com.lorbevia.mangoshow.ui.live.fragment.LiveContainerFragment;
import com.lorbevia.mangoshow.ui.live.fragment.livefinish.UserLiveFinishFragment;
import com.lorbevia.mangoshow.ui.me.wallet.activity.WalletActivity;
import com.lorbevia.mangoshow.ui.widget.ConfirmDialog;
import com.lorbevia.mangoshow.ui.widget.GuestLiveView;
import com.lorbevia.mangoshow.util.AppInfo;
import com.lorbevia.mangoshow.util.CameraUtils;
import com.lorbevia.mangoshow.util.DebugHelper;
import com.lorbevia.mangoshow.util.DensityUtils;
import com.lorbevia.mangoshow.util.DialogUtils;
import com.lorbevia.mangoshow.util.Logger;
import com.lorbevia.mangoshow.util.ScreenUtils;
import com.lorbevia.mangoshow.util.StatusBarUtils;
import com.lorbevia.mangoshow.util.TaskExecutor;
import com.lorbevia.mangoshow.util.ToastUtil;
import com.lorbevia.mangoshow.vm.GuestLiveViewModel;
import com.lorbevia.mangoshow.vm.LiveViewModel;

import io.agora.rtc.mediaio.AgoraSurfaceView;
import io.agora.rtc.mediaio.MediaIO;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives the RTC engine's callbacks; most of them move to the UI thread with runOnUiThread
 * before touching views or the stream map.
 */
public class LivePlayActivity extends BaseActivity implements RtcEventCallback {

    private static final String TAG = "LivePlayActivity";

    // handler message: check the per-minute payment again
    private static final int PLAY_TIMEOUT = 0;
    // handler message: report to the server while waiting as a guest
    private static final int GUEST_HANGUP = 1;

    /**
     * True from the first PK board or begin message until the PK end message; keeps the PK layout
     * and the "_rtc" stream from starting twice, and switchLine and loadLiveEntry read it.
     */
    private boolean pkStarted;
    /**
     * The url currently pulled: the first of the live's pull urls, replaced by the secret-state
     * url and rotated by switchLine. It is null when the live has no urls, and startPlayback then
     * plays nothing.
     */
    private String pullUrl;
    /**
     * Filled from a sticky EventBus event and dropped on a new intent unless that intent came from
     * the container; onFollowAnchor writes the updated anchor back into it.
     */
    private ArrayList<Anchor> anchorList;
    private int anchorIndex;

    /**
     * Created once by setupCurrentContainer and reused when the anchor changes; the finish screen,
     * ticket gate and password gate are all shown through it, so it must exist before the entry
     * result or a secret state arrives.
     */
    private com.lorbevia.mangoshow.ui.live.fragment.LiveContainerFragment containerFragment;
    /**
     * The guest from the RTC accept message; its video() flag decides whether the viewer's own
     * camera is rendered. endLiveSession clears it.
     */
    private GuestLiveUser guestUser;
    GuestLiveView mGuestLiveGv;
    /**
     * Created lazily by startRtc and added to each new guest surface view's holder.
     */
    private SurfaceHolder.Callback surfaceCallback;
    private Anchor anchor;
    /**
     * True from an RTC accept until endLiveSession; while set, back press asks for a hangup,
     * anchor switches and line switches are refused, and camera capture follows pause and resume.
     */
    private boolean guestLiveActive;
    private GuestLiveViewModel guestLiveViewModel;
    /**
     * Set from GuestLiveJoinEvent; while true, leaving or switching anchors sends a cancel for the
     * guest application.
     */
    private boolean guestJoined;
    /**
     * Keyed by RTC uid: the viewer's own uid is added on join, and only the first remote uid is
     * added in onUserJoined; cleared when the session ends.
     */
    private HashMap<Integer, Integer> streamMap;
    private int streamIndex;
    private int anchorStreamId;
    private LiveViewModel liveViewModel;
    /**
     * The live from the entry response; null until the entry has loaded.
     */
    private Live live;
    /**
     * Player for the pull stream, created in setupPreview and released in onDestroy; startPlayback
     * and stopPreview need it to be non-null.
     */
    private LivePlayer localPreview;
    /**
     * Derived from the current time by an int cast; the same value is used later to cancel the
     * notification.
     */
    private int notificationId;
    private ConfirmDialog confirmDialog;
    private AgoraSurfaceView guestSurfaceView;
    private DiamondInsufficientDialog diamondDialog;
    FrameLayout mRootFl;
    AppCompatImageView mCoverIv;
    SurfaceView mPreviewSv;
    AppCompatImageView mSelfCoverIv;
    AppCompatImageView mOpponentCoverIv;
    LinearLayoutCompat mPkCoverLl;
    /**
     * Created on the first guest session at 640 by 480 and reused by later sessions.
     */
    private CameraCapture cameraCapture;
    /**
     * Comes from the entry response; startRtc and joinRtcChannel read it, so a guest session needs
     * the entry to have loaded.
     */
    private RtcConfig rtcConfig;
    private LiveRtcEngine rtcEngine;
    /**
     * Copy of the flag passed to startRtc; chooses between rendering the viewer's camera and
     * sending no local video.
     */
    private boolean isSelfView;
    private Unbinder unbinder;
    /**
     * Built on a background thread in startGuestMixer and released in onDestroy.
     */
    BeautyManager audioMixer;
    /**
     * Set to null in onDestroy after its pending messages are removed.
     */
    PlayHandler handler;

    /**
     * Needs a non-null anchor that carries a live.
     */
    private long liveId() {
        return anchor.getLive().getLiveId();
    }

    private String coverUrl() {
        return anchor.getLive().getCover();
    }

    /**
     * The index extra is absent here, so initData and onNewIntent read it as 0.
     */
    public static Intent createIntent(Context context, Anchor anchor) {
        Intent intent = new Intent(context, LivePlayActivity.class);
        intent.putExtra("anchor", anchor);
        return intent;
    }

    public static Intent createIntent(Context context, int index, Anchor anchor) {
        Intent intent = new Intent(context, LivePlayActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("anchor", anchor);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_play;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        anchorIndex = intent.getIntExtra("index", 0);
        anchor = intent.getParcelableExtra("anchor");
        if (anchor == null) {
            finish();
        } else {
            pullUrl = getPullUrl(anchor.getLive());
        }
        handler = new PlayHandler(this);
        streamMap = new HashMap<>();
        guestLiveViewModel = ViewModelProviders.of(this).get(GuestLiveViewModel.class);
        liveViewModel = ViewModelProviders.of(this).get(LiveViewModel.class);
        liveViewModel.getSecretStateLiveData().observe(this, this::onSecretStateChanged);
    }

    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this);
        setupPreview();
        layoutPkCover();
    }

    @Override
    protected void initPreContent() {
        StatusBarUtils.setTransparent(this);
    }

    @Override
    protected void loadData() {
        if (anchor == null) {
            finish();
        } else {
            showCover();
            setupCurrentContainer();
            loadLiveEntry();
        }
    }

    /**
     * Null until the sticky anchor list arrives, and again after a new intent from outside the
     * container.
     */
    public ArrayList<Anchor> getAnchorList() {
        return anchorList;
    }

    public Anchor getAnchor() {
        return anchor;
    }

    /**
     * Goes through onBackPressed, so during a guest session the user is asked to confirm the
     * hangup instead of leaving at once.
     */
    public void quitRoom() {
        Analytics.getInstance().trackEvent(AnalyticsEvent.LIVE_ROOM_QUIT_ROOM_ANCHOR);
        onBackPressed();
    }

    /**
     * pullUrl is replaced by the state's url even for ticket types not handled below. For each
     * handled type, an on state hides the gate and plays, and an off state finishes the activity.
     */
    private void onSecretStateChanged(LiveSecretState secretState) {
        boolean secretOn = secretState.on();
        pullUrl = secretState.getUrl();
        TicketType ticketType = secretState.getTicketType();
        switch (ticketType) {
            case PRICE:
                handlePriceSecret(secretOn, pullUrl);
                break;
            case PRICE_IN_PERIOD:
                handlePriceInPeriodSecret(secretOn, pullUrl);
                break;
            case PASSPHASE:
                handlePassphraseSecret(secretOn, pullUrl);
                break;
            default:
                break;
        }
    }

    private void handlePassphraseSecret(boolean secretOn, String pullUrl) {
        if (secretOn) {
            containerFragment.hideSpecialContainer();
            startPlayback(pullUrl);
        } else {
            finish();
        }
    }

    /**
     * Only the per-period ticket also schedules PLAY_TIMEOUT, which starts the minute-by-minute
     * payment cycle in observeJoinState.
     */
    private void handlePriceInPeriodSecret(boolean secretOn, String pullUrl) {
        if (secretOn) {
            containerFragment.hideSpecialContainer();
            startPlayback(pullUrl);
            scheduleTimeout();
        } else {
            finish();
        }
    }

    private void handlePriceSecret(boolean secretOn, String pullUrl) {
        if (secretOn) {
            containerFragment.hideSpecialContainer();
            startPlayback(pullUrl);
        } else {
            finish();
        }
    }

    @Override
    public void onFirstLocalVideoFrame() {
        RtcListeners.register(this);
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid) {
        // Once this user's own stream is in the channel, the pull-stream player is stopped. The
        // two do not play at the same time.
        // Stream bookkeeping and fragment calls happen on the UI thread, as in the other engine
        // callbacks.
        runOnUiThread(() -> {
            if (localPreview != null) {
                stopPreview();
            }
            streamIndex = uid;
            streamMap.put(uid, uid);
            containerFragment.isDialogAttached();
        });
    }

    @Override
    public void onFirstRemoteVideoFrame() {
        runOnUiThread(() -> mGuestLiveGv.hideCover());
    }

    @Override
    public void onUserJoined(int uid) {
        runOnUiThread(() -> {
            if (streamMap.size() < 2) {
                anchorStreamId = uid;
                streamMap.put(uid, uid);
                setupAnchorView();
            }
        });
    }

    @Override
    public void onUserOffline() {
        runOnUiThread(() -> {
            EventBus.getDefault().post(new HangupEvent());
            if (!isFinishing()) {
                ToastUtil.showShort(this, R.string.guest_host_offline);
            }
        });
    }

    /**
     * A null or empty url leaves the current playback as it is.
     */
    private void startPlayback(String url) {
        if (!TextUtils.isEmpty(url)) {
            localPreview.playUrl(url);
        }
    }

    /**
     * Messages about other anchors' rooms are ignored; with no anchor, none match.
     */
    private boolean isCurrentAnchor(PayloadWrapper wrapper) {
        return anchor != null && wrapper.getAnchorUid() == anchor.getUserBase().getUid();
    }

    /**
     * The PK preview takes three quarters of the screen height below a 114 dp margin; on a 1920 px
     * screen it is 1440 px tall. The payload is cast to PkBoard for both PK board and PK begin
     * messages.
     */
    private void layoutPkView(PayloadWrapper wrapper) {
        mRootFl.setBackgroundResource(R.drawable.bg_live_room);
        mPkCoverLl.setVisibility(View.VISIBLE);
        mCoverIv.setVisibility(View.GONE);
        mPreviewSv.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mPreviewSv.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ScreenUtils.getScreenHeight(this) * 3 / 4;
        layoutParams.topMargin = DensityUtils.dp2px(114);
        mPreviewSv.setLayoutParams(layoutParams);
        PkBoard pkBoard = (PkBoard) wrapper.getPayload();
        PkUser pkSelf = pkBoard.getSelf();
        PkUser pkOpponent = pkBoard.getOpponent();
        setPkCovers(pkSelf.getCover(), pkOpponent.getCover());
    }

    /**
     * The placeholder is shown while each cover loads and also when it fails to load.
     */
    private void setPkCovers(String selfCover, String opponentCover) {
        mSelfCoverIv.setVisibility(View.VISIBLE);
        mOpponentCoverIv.setVisibility(View.VISIBLE);
        Integer placeholder = R.drawable.ic_cover_placeholder;
        MangoImageLoader.ImageLoaderBuilder builder = new MangoImageLoader.ImageLoaderBuilder(this);
        builder.setFitCenter(true);
        builder.setPlaceholderId(placeholder);
        builder.setErrorId(placeholder);
        MangoImageLoader loader = builder.build();
        loader.display(selfCover, mSelfCoverIv);

        MangoImageLoader.ImageLoaderBuilder builder1 = new MangoImageLoader.ImageLoaderBuilder(this);
        builder1.setFitCenter(true);
        builder1.setPlaceholderId(placeholder);
        builder1.setErrorId(placeholder);
        MangoImageLoader loader1 = builder1.build();
        loader1.display(opponentCover, mOpponentCoverIv);
    }

    /**
     * Shows the room cover until the player starts rendering.
     */
    private void showCover() {
        MangoImageLoader.ImageLoaderBuilder builder = new MangoImageLoader.ImageLoaderBuilder(this);
        Integer placeholder = R.drawable.ic_cover_placeholder;
        builder.setPlaceholderId(placeholder);
        builder.setErrorId(placeholder);
        builder.setFitCenter(true);
        builder.build().display(coverUrl(), mCoverIv);
    }

    /**
     * Runs once per PK; later board messages are ignored until endPk clears the flag.
     */
    private void startPk(PayloadWrapper wrapper) {
        if (!pkStarted) {
            pkStarted = true;
            layoutPkView(wrapper);
            // the pk stream is served under the pull url with an "_rtc" suffix
            startPlayback(pullUrl + "_rtc");
        }
    }

    /**
     * Goes back to the plain url and restores the full-screen single layout that layoutPkView
     * changed.
     */
    private void endPk() {
        pkStarted = false;
        startPlayback(pullUrl);
        changeToSingleView(true);
    }

    /**
     * In release builds, when DebugHelper asks for it, the preview surface is marked secure so its
     * content is kept out of screenshots. The rendering listener hides both covers once frames are
     * drawn.
     */
    private void setupPreview() {
        if (!AppInfo.isDebug() && DebugHelper.shouldSecure()) {
            mPreviewSv.setSecure(true);
        }
        localPreview = new LivePlayer(this);
        localPreview.addSurfaceCallback(mPreviewSv.getHolder());
        localPreview.setRenderingStartListener(() -> {
            mCoverIv.setVisibility(View.GONE);
            mPkCoverLl.setVisibility(View.GONE);
        });
    }

    /**
     * Runs from onUserLeaveHint and shows only when the app is in the background. Names longer
     * than four characters are cut, so "Alexandra" becomes "Alex...". The intent targets this
     * activity's class by the launcher action with new-task flags.
     */
    private void showLiveNotification() {
        if (anchor == null) {
            return;
        }
        if (ActivityManager.getInstance().appForeground()) {
            return;
        }
        String authorName = anchor.getUserBase().getName();
        if (authorName.length() > 4) {
            authorName = authorName.substring(0, 4) + "...";
        }
        String title = String.format(getString(R.string.live_notification_title), authorName);
        String message = getString(R.string.live_notification_message);
        notificationId = (int) System.currentTimeMillis();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        ComponentName cn = new ComponentName(getPackageName(), getPackageName() + "." + getLocalClassName());
        intent.setComponent(cn);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        NotificationHelper.NotificationParams params = new NotificationHelper.NotificationParams(this);
        params.setTitle(title);
        params.setContent(message);
        params.setIntent(intent);
        params.setId(notificationId);
        NotificationHelper.show(params);
    }

    private void cancelLiveNotification() {
        // Before any notification has been shown, this cancels id 0.
        NotificationHelper.cancel(this, Integer.valueOf(notificationId));
    }

    /**
     * The first load adds the fragment. Later anchor switches reuse it: any gate is hidden and the
     * new anchor and index are passed in.
     */
    private void setupCurrentContainer() {
        if (containerFragment == null) {
            containerFragment = com.lorbevia.mangoshow.ui.live.fragment.LiveContainerFragment.newInstance2(anchorIndex, anchor);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.live_play_container, containerFragment);
            fragmentTransaction.commit();
        } else {
            containerFragment.hideSpecialContainer();
            containerFragment.setCurrentAnchor(anchorIndex, anchor);
        }
    }

    /**
     * Created once and reused. Cancel reopens the ticket gate for priced lives; recharge opens the
     * wallet, and a successful recharge later reopens the gate through onRechargeEvent. Both
     * listeners read live, so the entry must have loaded.
     */
    private void showDiamondInsufficientDialog() {
        if (diamondDialog == null) {
            diamondDialog = new DiamondInsufficientDialog();
            diamondDialog.setCancelListener(v -> {
                diamondDialog.dismissAllowingStateLoss();
                Analytics.getInstance().trackEvent(AnalyticsEvent.PRIVATE_ROOM_UNBALANCE_CANCEL);
                if (live.priceOn()) {
                    showTicketDialog(live, TicketType.PRICE);
                } else if (live.priceInPeriodOn()) {
                    showTicketDialog(live, TicketType.PRICE_IN_PERIOD);
                }
            });
            diamondDialog.setRechargeListener(v -> {
                diamondDialog.dismissAllowingStateLoss();
                startActivity(WalletActivity.createIntent(this, true));
                Analytics.getInstance().trackEvent(AnalyticsEvent.PRIVATE_ROOM_UNBALANCE_RECHARGE);
            });
        }
        if (!diamondDialog.isAdded()) {
            diamondDialog.show(getSupportFragmentManager(), "diamondInsufficientDialog");
        }
    }

    /**
     * Built anew on each call; it only warns and leaves playback running.
     */
    private void showRechargeDialog() {
        ConfirmDialog dialog = ConfirmDialog.newInstance(false);
        dialog.setMessage(getString(R.string.diamond_not_enough));
        dialog.setCancelListener(v -> dialog.dismissAllowingStateLoss());
        dialog.setOkText(getString(R.string.recharge));
        dialog.setOkListener(v -> {
            dialog.dismissAllowingStateLoss();
            startActivity(new Intent(this, WalletActivity.class));
        });
        dialog.show(getSupportFragmentManager(), "confirmDialog");
    }

    /**
     * finishAfter is true for a back press and false for a GuestLeaveEvent. Either way the server
     * is told; without finishing, a HangupEvent ends the local session.
     */
    private void showHangupConfirmDialog(boolean finishAfter) {
        ConfirmDialog dialog = ConfirmDialog.newInstance(true);
        dialog.setMessage(getString(R.string.guest_hangup_confirm));
        dialog.setCancelListener(v -> dialog.dismissAllowingStateLoss());
        dialog.setOkListener(v -> {
            dialog.dismissAllowingStateLoss();
            exitGuestLive();
            if (finishAfter) {
                finish();
            } else {
                EventBus.getDefault().post(new HangupEvent());
            }
        });
        dialog.show(getSupportFragmentManager(), "hangupConfirmDialog");
    }

    private void checkBalance(PayPriceMinuteData data) {
        // For example, 5 jewels against a period price of 10 shows the warning, and an equal
        // balance does not.
        if (data.getAccount().getJewel() < data.getPriceInPeriod()) {
            showRechargeDialog();
        }
    }

    /**
     * After onDestroy the handler is null, so nothing is scheduled.
     */
    private void scheduleTimeout() {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(PLAY_TIMEOUT, 60 * 1000);
        }
    }

    /**
     * The result is handled in order: a stop time means a finished live; a secret live with no
     * ticket gets a gate; a secret live with a ticket plays the first url of the fresh live;
     * otherwise the current url plays, unless a PK message already started the "_rtc" stream.
     */
    private void loadLiveEntry() {
        showDefaultLoading();
        liveViewModel.fetchEntry(liveId()).observe(this, result -> {
            if (result.isSuccess()) {
                dismissLoading();
                LiveEntryData data = result.getData();
                rtcConfig = data.getRtcConfig();
                LiveFull liveFull = data.getLiveFull();
                live = liveFull.getLive();
                LiveDetail liveDetail = liveFull.getLiveDetail();
                liveViewModel.postTicketEntry(data);
                if (liveDetail.getStopTime() > 0L) {
                    showLiveFinish(live, liveDetail);
                } else if (live.secretOn()) {
                    if (data.getTicket() == null) {
                        requireTicket(live);
                    } else {
                        pullUrl = getPullUrl(live);
                        startPlayback(pullUrl);
                    }
                } else if (!pkStarted) {
                    startPlayback(pullUrl);
                }
            } else {
                showLoadingAndDismiss(result.getMessage(), false, true);
            }
        });
    }

    private void observeJoinState() {
        // Each call starts a new request and observer. On success the balance is checked and the
        // next timeout is scheduled, which repeats the check every minute. A low balance during a
        // guest session finishes the activity; otherwise playback stops and the low-balance dialog
        // opens.
        liveViewModel.getPayPriceMinute(liveId()).observe(this, result -> {
            switch (result.getCode()) {
                case S_OK:
                    dismissLoading();
                    checkBalance(result.getData());
                    scheduleTimeout();
                    break;
                case F_BALANCE:
                    if (guestLiveActive) {
                        finish();
                        return;
                    }
                    stopPreview();
                    showDiamondInsufficientDialog();
                    break;
                default:
                    stopPreview();
                    showLoadingAndDismiss(result.getMessage(), false, true);
                    break;
            }
        });
    }

    private void stopPreview() {
        localPreview.stop();
    }

    /**
     * Does nothing unless a guest session is active. The channel is left before the pull stream
     * resumes. The flag is cleared first, so when the posted HangupEvent calls this method again
     * it returns at once.
     */
    final void endLiveSession() {
        if (guestLiveActive) {
            handler.removeMessages(GUEST_HANGUP);
            guestLiveActive = false;
            guestUser = null;
            streamMap.clear();
            leaveRtcChannel();
            startPlayback(pullUrl);
            resetRtcState();
            stopRtcEngine();
            EventBus.getDefault().post(new HangupEvent());
            containerFragment.updateSlideButtons();
            changeToSingleView(false);
        }
    }

    private void observeGuestResult() {
        // Reports a failed result of the guest-leave request as a toast.
        guestLiveViewModel.leaveGuestLive(liveId()).observe(this, result -> {
            if (!result.isSuccess()) {
                ToastUtil.showShortText(this, result.getMessage());
            }
        });
    }

    private void exitGuestLive() {
        guestLiveViewModel.getGuestListCallOnline(liveId()).enqueue(new GuestHangupCallback(this));
    }

    private void reportGuestLiveEnd() {
        guestLiveViewModel.leaveGuestLiveCall(liveId()).enqueue(new GuestTouchCallback(this));
    }

    private void cancelGuestApply() {
        if (guestJoined) {
            guestLiveViewModel.cancelApply(liveId()).enqueue(new GuestApplyCancelCallback(this));
        }
    }

    /**
     * Builds a new engine for each session with the given channel settings and encoder
     * configuration. An existing capture whose facing is 0 is switched before it is reused as the
     * engine's video source.
     */
    private void startRtc(boolean isAnchor) {
        isSelfView = isAnchor;
        rtcEngine = new LiveRtcEngine(this, rtcConfig.getAppId(), this);
        rtcEngine.setChannelProfile(1);
        rtcEngine.setClientRole(1);
        VideoEncoderConfiguration configuration = VideoEncoderConfigs.config200x160;
        rtcEngine.setVideoEncoderConfig(configuration);
        rtcEngine.enableVideo();
        if (cameraCapture == null) {
            cameraCapture = createCameraCapture();
        } else {
            if (cameraCapture.getCameraFacing() == 0) {
                cameraCapture.switchCamera();
            }
        }
        if (surfaceCallback == null) {
            surfaceCallback = new LivePlaySurfaceCallback(this);
        }

        rtcEngine.setVideoSource(cameraCapture);
    }

    private CameraCapture createCameraCapture() {
        CameraCapture capture = new CameraCapture(this, 640, 480);
        capture.setCaptureListener(new LivePlayCaptureListener(this));
        return capture;
    }

    /**
     * The view shares the capture's EGL context so it can draw the capture's texture frames, and
     * it is placed on top so the viewer's window covers the anchor view.
     */
    private void createGuestSurfaceView() {
        guestSurfaceView = new AgoraSurfaceView(this);
        guestSurfaceView.init(cameraCapture.getEglContext());
        guestSurfaceView.setBufferType(MediaIO.BufferType.BYTE_ARRAY);
        guestSurfaceView.setPixelFormat(MediaIO.PixelFormat.TEXTURE_OES);
        guestSurfaceView.setZOrderOnTop(true);
        guestSurfaceView.setZOrderMediaOverlay(true);
        guestSurfaceView.getHolder().addCallback(surfaceCallback);
    }

    @Override
    protected void onDestroy() {
        clearLiveDialogs();
        EventBus.getDefault().unregister(this);
        LivePlayerStateLiveData.getInstance().reset();
        LiveRtcConnectionStateLiveData.getInstance().reset();
        if (anchor != null) {
            // The request starts only once its LiveData is observed; this activity's lifecycle is over.
            liveViewModel.exitLive(liveId()).observeForever(result -> Logger.d(TAG, "exit " + result.getCode()));
            ImClient.unsubscribeLive(anchor.getUserBase().getUid());
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (localPreview != null) {
            localPreview.removeSurfaceCallback(mPreviewSv.getHolder());
            localPreview.release();
            localPreview = null;
        }
        cancelGuestApply();
        leaveRtcChannel();
        resetRtcState();
        stopRtcEngine();
        if (audioMixer != null) {
            audioMixer.release();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    private void startGuestMixer() {
        // The beauty manager is built off the main thread; startRtc and setupGuestView then run on
        // the UI thread and read guestUser, which must still be set.
        TaskExecutor.getInstance().execute(() -> {
            int cameraId = CameraUtils.getCameraId();
            audioMixer = new BeautyManager(getApplicationContext(), cameraId);
            audioMixer.setFilterLevel(1);
            audioMixer.applyStoredBeauty();
            runOnUiThread(() -> {
                startRtc(guestUser.video());
                setupGuestView();
            });
        });
    }

    /**
     * Without video, the viewer's renderer is set up, but local video is disabled and muted. The
     * channel join waits 500 ms on the handler, after the preview has started.
     */
    private void setupGuestView() {
        if (rtcEngine == null) {
            return;
        }
        if (isSelfView) {
            createGuestSurfaceView();
            mGuestLiveGv.setGuestSurfaceView(guestSurfaceView);
            rtcEngine.setLocalVideoRenderer(guestSurfaceView);
            rtcEngine.setupLocalView(streamIndex, guestSurfaceView);
        } else {
            SurfaceView surfaceView = rtcEngine.createRendererView(this);
            mGuestLiveGv.setGuestSurfaceView(surfaceView);
            rtcEngine.setupLocalView(streamIndex, surfaceView);
        }
        rtcEngine.startPreview();
        mGuestLiveGv.setGuestVisible(isSelfView);
        rtcEngine.enableLocalVideo(isSelfView);
        rtcEngine.muteLocalVideoStream(!isSelfView);
        handler.postDelayed(this::joinRtcChannel, 500);
    }

    /**
     * Does nothing when a remote user joins before the engine exists.
     */
    private void setupAnchorView() {
        if (rtcEngine != null) {
            SurfaceView surfaceView = rtcEngine.createRendererView(this);
            mGuestLiveGv.setAnchorSurfaceView(surfaceView);
            rtcEngine.setupRemoteView(anchorStreamId, surfaceView);
        }
    }

    private void joinRtcChannel() {
        // The long uid is narrowed to int for the engine, keeping its low 32 bits.
        long uid = UserManager.getInstance().getUser().getUid();
        rtcEngine.joinChannel(rtcConfig.getToken(), rtcConfig.getChannel(), (int) uid, rtcConfig.getUsername());
    }

    private void leaveRtcChannel() {
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
        }
    }

    /**
     * Removes both views and pauses the camera without destroying the engine; stopRtcEngine does
     * that afterwards.
     */
    private void resetRtcState() {
        if (rtcEngine != null) {
            rtcEngine.removeLocalView();
            rtcEngine.removeRemoteView(anchorStreamId);
            rtcEngine.stopPreview();
        }

        if (cameraCapture != null) {
            cameraCapture.pauseCapture();
        }
    }

    private void stopRtcEngine() {
        if (rtcEngine != null) {
            rtcEngine.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        if (guestLiveActive) {
            showHangupConfirmDialog(true);
        } else {
            try {
                super.onBackPressed();
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Anchor newAnchor = intent.getParcelableExtra("anchor");
        if (newAnchor == null) {
            return;
        }
        if (anchor.getLive().getLiveId() == newAnchor.getLive().getLiveId()) {
            return;
        }
        if (guestLiveActive) {
            showJumpDisabledDialog();
            return;
        }
        if (!intent.getBooleanExtra("jump_form_container", false) && anchorList != null) {
            anchorList = null;
        }
        clearLiveDialogs();
        stopPreview();
        cancelGuestApply();
        changeToSingleView(true);
        handler.removeMessages(GUEST_HANGUP);
        ImClient.unsubscribeLive(anchor.getUserBase().getUid());
        pkStarted = false;
        isSelfView = false;
        guestLiveActive = false;
        guestJoined = false;
        anchor = newAnchor;
        anchorIndex = intent.getIntExtra("index", 0);
        pullUrl = getPullUrl(anchor.getLive());
        loadData();
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
            e.printStackTrace();
        }
        cancelLiveNotification();
        if (cameraCapture != null && guestLiveActive) {
            cameraCapture.resumeCapture();
        }
    }

    @Override
    protected void onPause() {
        try {
            super.onPause();
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
            e.printStackTrace();
        }
        if (cameraCapture != null && guestLiveActive) {
            cameraCapture.pauseCapture();
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        showLiveNotification();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onInstantMessage(InstantMessage message) {
        PayloadWrapper payloadWrapper = MessageParser.parseMessage(message, MessageAction.LIVE);
        if (payloadWrapper == null || !isCurrentAnchor(payloadWrapper)) {
            return;
        }
        switch (payloadWrapper.getPayloadType()) {
            case LIVE_STREAMING_COMPLETE:
                onLiveComplete(payloadWrapper);
                break;
            case LIVE_KICK:
                onKickUser(payloadWrapper);
                break;
            case LIVE_FORBID:
                onForbidUser(payloadWrapper);
                break;
            case LIVE_ADMIN:
                onAdmin(payloadWrapper);
                break;
            case LIVE_PK_BOARD:
            case LIVE_PK_BEGIN:
                startPk(payloadWrapper);
                break;
            case LIVE_PK_END:
                endPk();
                break;
            case LIVE_RTC_ACCEPT:
                onGuestLiveAccept(payloadWrapper);
                break;
            case LIVE_RTC_BOARD:
                onRtcBoard(payloadWrapper);
                break;
            case LIVE_RTC_HANGUP:
                endLiveSession();
                break;
            default:
                break;
        }
    }

    /**
     * When muting is on, the mute is recorded for this user and live; an off message does nothing.
     */
    private void onForbidUser(PayloadWrapper payloadWrapper) {
        Onoff fobid = (Onoff) payloadWrapper.getPayload();
        if (fobid.isOn()) {
            ToastUtil.showShort(this, R.string.muted_by_host);
            UserManager manager = UserManager.getInstance();
            long uid = manager.getUser().getUid();
            LiveForbidRecordManager recordManager = new LiveForbidRecordManager();
            recordManager.save(uid, liveId());
        }
    }

    private void onKickUser(PayloadWrapper payloadWrapper) {
        Onoff kick = (Onoff) payloadWrapper.getPayload();
        if (kick.isOn()) {
            ToastUtil.showShort(this, R.string.kicked_out);
            finish();
        }
    }

    private void onAdmin(PayloadWrapper payloadWrapper) {
        if (((Onoff) payloadWrapper.getPayload()).isOn()) {
            ToastUtil.showShort(this, R.string.made_admin);
        }
    }

    /**
     * An empty or missing user list ends the guest session. Otherwise, during a session, only the
     * first listed user is kept, and only when no guest is set yet.
     */
    private void onRtcBoard(PayloadWrapper payloadWrapper) {
        GuestLiveBoard guestLiveBoard = (GuestLiveBoard) payloadWrapper.getPayload();
        List<GuestLiveUser> users = guestLiveBoard.getUsers();
        if (users == null || users.isEmpty()) {
            endLiveSession();
        } else {
            if (guestLiveActive) {
                if (guestUser == null) {
                    guestUser = users.get(0);
                }
            }
        }
    }

    /**
     * guestJoined is cleared so that leaving does not send a cancel for an application that was
     * already accepted.
     */
    private void onGuestLiveAccept(PayloadWrapper payloadWrapper) {
        guestLiveActive = true;
        guestJoined = false;
        GuestLiveHello guestLiveHello = (GuestLiveHello) payloadWrapper.getPayload();
        guestUser = guestLiveHello.getUser();
        observeGuestResult();
        showGuestLiveView();
        startGuestMixer();
    }

    /**
     * With create set, the preview is restored to full screen with no margin, undoing the PK
     * layout; without it, the layout parameters stay. The guest surface reference is dropped.
     */
    private void changeToSingleView(boolean create) {
        mRootFl.setBackgroundResource(0);
        mPkCoverLl.setVisibility(View.GONE);
        mGuestLiveGv.setVisibility(View.GONE);
        mGuestLiveGv.clearSurfaces();
        mCoverIv.setVisibility(View.VISIBLE);
        guestSurfaceView = null;
        if (create) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mPreviewSv.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.topMargin = 0;
            mPreviewSv.setLayoutParams(layoutParams);
        }
        mPreviewSv.setVisibility(View.VISIBLE);
        Logger.d(TAG, "changeToSingleView");
    }

    private void showGuestLiveView() {
        mCoverIv.setVisibility(View.GONE);
        mPreviewSv.setVisibility(View.GONE);
        mGuestLiveGv.clearGift();
        mGuestLiveGv.setVisibility(View.VISIBLE);
        mGuestLiveGv.showCover(coverUrl());
    }

    /**
     * Tears down playback and any RTC session, then shows the finish screen with the message's
     * payload.
     */
    private void onLiveComplete(PayloadWrapper payloadWrapper) {
        clearLiveDialogs();
        ImClient.unsubscribeLive(anchor.getUserBase().getUid());
        stopPreview();
        leaveRtcChannel();
        resetRtcState();
        stopRtcEngine();
        UserLiveFinishFragment finishFragment = UserLiveFinishFragment.newInstance((LiveComplete) payloadWrapper.getPayload());
        containerFragment.showSpecialFragment(finishFragment);
    }

    /**
     * Used when the entry shows the live already stopped; builds the same finish data from the
     * anchor, the live and its detail.
     */
    private void showLiveFinish(Live live, LiveDetail detail) {
        clearLiveDialogs();
        ImClient.unsubscribeLive(anchor.getUserBase().getUid());
        stopPreview();
        LiveUser liveUser = new LiveUser();
        UserBase userBase = anchor.getUserBase();
        liveUser.setUid(userBase.getUid());
        liveUser.setShortId(userBase.getShortId());
        liveUser.setName(userBase.getName());
        liveUser.setAvatar(userBase.getAvatar());
        LiveComplete complete = new LiveComplete();
        complete.setUser(liveUser);
        complete.setAudienceCount(live.getAudienceCount());
        complete.setDiamondCount(live.getDiamondSum());
        complete.setFollowCount(detail.getNewFansCount());
        complete.setStartTime(detail.getStartTime());
        complete.setStopTime(detail.getStopTime());
        complete.setCover(live.getCover());
        UserLiveFinishFragment finishFragment = UserLiveFinishFragment.newInstance(complete);
        containerFragment.showSpecialFragment(finishFragment);
    }

    /**
     * Plays the live's next pull url, wrapping round (one url is replayed); the PK stream keeps its
     * "_rtc" suffix. Nothing is pulled during a guest session, so it does nothing then.
     */
    public void switchLine() {
        List<String> urls = (live != null ? live : anchor.getLive()).getPullUrls();
        if (guestLiveActive || urls == null || urls.isEmpty()) {
            return;
        }
        pullUrl = urls.get((urls.indexOf(pullUrl) + 1) % urls.size());
        startPlayback(pkStarted ? pullUrl + "_rtc" : pullUrl);
    }

    /**
     * Returns null when the list is missing or empty.
     */
    private String getPullUrl(Live live) {
        List<String> pullUrls = live.getPullUrls();
        if (pullUrls != null && !pullUrls.isEmpty()) {
            return pullUrls.get(0);
        }
        return null;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAnchorList(ArrayList<Anchor> anchorList) {
        this.anchorList = anchorList;
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onCarmeraSwitchEvent(CameraSwitchEvent event) {
        if (cameraCapture != null && guestLiveActive) {
            cameraCapture.switchCamera();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onFollowAnchor(FollowEvent event) {
        anchor.getRelation().setFollow(event.isFollow());
        if (anchorList != null) {
            anchorList.set(anchorIndex, anchor);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onGuestLiveJoinEvent(GuestLiveJoinEvent event) {
        guestJoined = event.isJoined();
        if (handler == null) {
            finish();
        }
        if (guestJoined) {
            handler.sendEmptyMessage(GUEST_HANGUP);
        } else {
            handler.removeMessages(GUEST_HANGUP);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onHangupConfirmEvent(GuestLeaveEvent event) {
        showHangupConfirmDialog(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onHangupEvent(HangupEvent event) {
        endLiveSession();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onLiveFinish(ExitLiveEvent event) {
        if (event.shouldFinish()) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onRechargeEvent(RechargeEvent event) {
        if (!event.isHandled() && event.isSuccess()) {
            if (live != null) {
                if (live.priceOn()) {
                    showTicketDialog(live, TicketType.PRICE);
                } else if (live.priceInPeriodOn()) {
                    showTicketDialog(live, TicketType.PRICE_IN_PERIOD);
                }
            }
        }
    }

    /**
     * Dismisses every dialog in this activity's fragment manager.
     */
    private void clearLiveDialogs() {
        DialogUtils.dismissAll(getSupportFragmentManager());
    }

    /**
     * Checked in order: price first, then price per period, then passphrase; a live with none of
     * these shows no gate.
     */
    private void requireTicket(Live live) {
        if (live.priceOn()) {
            showTicketDialog(live, TicketType.PRICE);
        } else if (live.priceInPeriodOn()) {
            showTicketDialog(live, TicketType.PRICE_IN_PERIOD);
        } else if (live.passphraseOn()) {
            showPasswordDialog(live.getLiveId());
        }
    }

    private void showTicketDialog(Live live, TicketType type) {
        if (live != null && type != null) {
            TicketRequireDialog dialog = TicketRequireDialog.newInstance(type, live);
            containerFragment.showSpecialFragment(dialog);
        }
    }

    private void showPasswordDialog(long liveId) {
        PwdRequireDialog dialog = PwdRequireDialog.newInstance(liveId);
        containerFragment.showSpecialFragment(dialog);
    }

    /**
     * Matches the three-quarter screen height that layoutPkView gives the PK preview.
     */
    private void layoutPkCover() {
        ViewGroup.LayoutParams layoutParams = mPkCoverLl.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ScreenUtils.getScreenHeight(this) * 3 / 4;
        mPkCoverLl.requestLayout();
    }

    /**
     * Created once and reused; with no cancel button, OK is the only way to close it.
     */
    private void showJumpDisabledDialog() {
        if (confirmDialog == null) {
            confirmDialog = ConfirmDialog.newInstance(true);
            confirmDialog.setCancelVisible(false);
            confirmDialog.setMessage(getString(R.string.guest_jump_disabled));
            confirmDialog.setOkListener(v -> confirmDialog.dismissAllowingStateLoss());
        }
        if (!confirmDialog.isAdded()) {
            confirmDialog.show(getSupportFragmentManager(), "jumpDisabledDialog");
        }
    }

    /**
     * Holds the activity weakly so delayed messages do not keep it alive; messages that arrive
     * after it has been collected are dropped.
     */
    static class PlayHandler extends Handler {
        private WeakReference<LivePlayActivity> activityRef;

        PlayHandler(LivePlayActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            LivePlayActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case PLAY_TIMEOUT:
                    activity.observeJoinState();
                    break;
                case GUEST_HANGUP:
                    activity.reportGuestLiveEnd();
                    break;
                default:
                    break;
            }
        }
    }
}
