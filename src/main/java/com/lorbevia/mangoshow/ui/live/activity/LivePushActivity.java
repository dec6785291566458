/*
 * Runs the host side of a live broadcast. A settings fragment shows first. Once the server reports
 * the live as on, a stream pusher sends the beauty-filtered camera preview to the push URL, a
 * three-step countdown plays, and a location check is queued. When a PK match or guest link
 * starts, through IM messages or EventBus events, the pusher is torn down and an RTC engine with
 * its own camera capture joins a channel and transcodes both videos. When that session ends, the
 * RTC side is released and a fresh pusher restarts. The shared flags pkStarted, guestLinked,
 * liveStarted and liveFinished decide which path every callback takes.
 */
package com.lorbevia.mangoshow.ui.live.activity;

import render.beauty.BeautyRenderer;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.im.mqtt.event.message.InstantMessage;
import com.lorbevia.mangoshow.MangoShowApplication;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.analytics.Analytics;
import com.lorbevia.mangoshow.analytics.AnalyticsEvent;
import com.lorbevia.mangoshow.im.ImClient;
import com.lorbevia.mangoshow.im.payload.MessageAction;
import com.lorbevia.mangoshow.im.payload.MessageParser;
import com.lorbevia.mangoshow.event.AnchorOptionTwoEvent;
import com.lorbevia.mangoshow.event.CameraSwitchEvent;
import com.lorbevia.mangoshow.event.GuestLeaveEvent;
import com.lorbevia.mangoshow.event.HangupEvent;
import com.lorbevia.mangoshow.event.ExitLiveEvent;
import com.lorbevia.mangoshow.event.PkEndEvent;
import com.lorbevia.mangoshow.event.PusherInitEvent;
import com.lorbevia.mangoshow.event.RtcConfigEvent;
import com.lorbevia.mangoshow.beauty.BeautyManager;
import com.lorbevia.mangoshow.beauty.BeautyParam;
import com.lorbevia.mangoshow.notification.NotificationHelper;
import com.lorbevia.mangoshow.pusher.LivePusher;
import com.lorbevia.mangoshow.rtc.LiveRtcEngine;
import com.lorbevia.mangoshow.rtc.RtcEventCallback;
import com.lorbevia.mangoshow.rtc.RtcListeners;
import com.lorbevia.mangoshow.rtc.VideoEncoderConfigs;
import com.lorbevia.mangoshow.rtc.capture.CameraCapture;
import com.lorbevia.mangoshow.data.im.payload.PayloadWrapper;
import com.lorbevia.mangoshow.data.im.payload.guestlive.GuestLiveBoard;
import com.lorbevia.mangoshow.data.im.payload.guestlive.GuestLiveHello;
import com.lorbevia.mangoshow.data.im.payload.guestlive.GuestLiveUser;
import com.lorbevia.mangoshow.data.im.payload.live.LiveComplete;
import com.lorbevia.mangoshow.data.im.payload.live.LiveUser;
import com.lorbevia.mangoshow.data.im.payload.pk.PkBoard;
import com.lorbevia.mangoshow.data.im.payload.pk.PkUser;
import com.lorbevia.mangoshow.data.model.Live;
import com.lorbevia.mangoshow.data.model.LiveDetail;
import com.lorbevia.mangoshow.data.model.LiveEntryData;
import com.lorbevia.mangoshow.data.model.LiveFull;
import com.lorbevia.mangoshow.data.model.LiveOnData;
import com.lorbevia.mangoshow.data.model.LivePrepare;
import com.lorbevia.mangoshow.data.model.LivePushState;
import com.lorbevia.mangoshow.data.model.RtcConfig;
import com.lorbevia.mangoshow.data.model.User;
import com.lorbevia.mangoshow.data.model.manager.ActivityManager;
import com.lorbevia.mangoshow.data.model.manager.LivePushStateLiveData;
import com.lorbevia.mangoshow.data.model.manager.LiveRtcConnectionStateLiveData;
import com.lorbevia.mangoshow.data.model.manager.UserManager;
import com.lorbevia.mangoshow.data.repository.BeautyRepo;
import com.lorbevia.mangoshow.data.repository.LocationRepo;
import com.lorbevia.mangoshow.service.lbs.LocationInfo;
import com.lorbevia.mangoshow.util.CameraUtils;
import com.lorbevia.mangoshow.util.DialogUtils;
import com.lorbevia.mangoshow.util.KeyboardWatcher;
import com.lorbevia.mangoshow.util.Logger;
import com.lorbevia.mangoshow.util.TaskExecutor;
import com.lorbevia.mangoshow.util.ToastUtil;
import com.lorbevia.mangoshow.util.UiUtil;
import com.lorbevia.mangoshow.ui.base.BaseActivity;
import com.lorbevia.mangoshow.ui.live.fragment.LiveContainerFragment;
import com.lorbevia.mangoshow.ui.live.fragment.LiveSettingFragment;
import com.lorbevia.mangoshow.ui.live.fragment.livefinish.HostLiveFinishFragment;
import com.lorbevia.mangoshow.ui.widget.ConfirmDialog;
import com.lorbevia.mangoshow.ui.widget.GuestLiveView;
import com.lorbevia.mangoshow.ui.widget.PkView;
import com.lorbevia.mangoshow.vm.BeautyViewModel;
import com.lorbevia.mangoshow.vm.FilterViewModel;
import com.lorbevia.mangoshow.vm.GuestLiveViewModel;
import com.lorbevia.mangoshow.vm.LiveViewModel;
import com.lorbevia.mangoshow.vm.PkViewModel;

import io.agora.rtc.Constants;
import io.agora.rtc.mediaio.AgoraSurfaceView;
import io.agora.rtc.mediaio.MediaIO;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity itself receives RTC engine callbacks, accelerometer readings and beauty renderer
 * callbacks, so every one of those arrives on methods below.
 */
public class LivePushActivity extends BaseActivity
        implements RtcEventCallback, SensorEventListener, BeautyRenderer.Callback,
        BeautyRenderer.ErrorListener {
    private static final String TAG = "LivePushActivity";
    private static final String KEY_LIVE_PREPARE = "live_prepare_data";
    /**
     * What codes sent to LivePushHandler; COUNTDOWN steps the start countdown and PK_HEARTBEAT
     * triggers one PK heartbeat call.
     */
    private static final int MSG_COUNTDOWN = 1;
    private static final int MSG_PK_HEARTBEAT = 2;

    /**
     * Static, so shared by every instance of the activity; initData resets both to false when a
     * new one is created.
     */
    public static boolean liveFinished;
    public static boolean liveStarted;
    private LivePrepare livePrepare;
    @BindView(R.id.preview_sv)
    SurfaceView mPreviewSv;
    @BindView(R.id.countdown_tv)
    AppCompatTextView mCountdownTv;
    @BindView(R.id.effect_des_tv)
    AppCompatTextView mEffectDesTv;
    @BindView(R.id.face_tip)
    AppCompatTextView mFaceTipTv;
    @BindView(R.id.pk_pv)
    PkView mPkPv;
    @BindView(R.id.guest_live_gv)
    GuestLiveView mGuestLiveGv;
    private AgoraSurfaceView pkSelfView;
    private AgoraSurfaceView guestLocalView;
    private Unbinder unbinder;
    private LivePusher streamPusher;
    private LiveViewModel liveViewModel;
    private KeyboardWatcher viewWatcher;
    private LiveContainerFragment liveContainerFragment;
    private String pushUrl;
    private String rtcPushUrl;
    BeautyManager rtcEngine;
    /**
     * Starts at 3, so updateCountdown shows 3, 2 and 1 before hiding the text when it reaches 0.
     */
    private int countdown = 3;
    private PkViewModel pkViewModel;
    private GuestLiveViewModel guestLiveViewModel;
    private LiveRtcEngine rtcManager;
    private boolean pkStarted;
    private boolean guestLinked;
    private GuestLiveUser guestUser;
    /**
     * localUid is set in onJoinChannelSuccess and remoteUid in onUserJoined; both feed the
     * transcoding and view setup calls.
     */
    private int localUid, remoteUid;
    private RtcConfig pkRtcConfig;
    private RtcConfig guestRtcConfig;
    /**
     * Maps each uid to itself, so it works as a set; the local uid is added on join, and
     * onUserJoined uses its size to admit at most one remote user.
     */
    private HashMap<Integer, Integer> remoteUsers;
    private CameraCapture cameraController;
    private ConfirmDialog confirmDialog;
    /**
     * Package-private handler for countdown and heartbeat messages and delayed runnables;
     * onDestroy sets it to null, which makes updateCountdown stop.
     */
    LivePushHandler messageHandler;
    /**
     * Derived from the current time in milliseconds cast to int; it stays 0 until a notification
     * is shown, and cancelNotification passes the stored value.
     */
    private int notificationId;
    private LiveEntryData entryData;
    private SensorManager sensorManager;
    private Sensor sensor;
    boolean faceDetected;
    private SurfaceHolder.Callback surfaceCallback;
    /**
     * Posted on the effect text view by showEffectText and removed before each new post, so only
     * one hide is pending at a time.
     */
    private final Runnable pkEffectHider = new EffectTextClearTask(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_push;
    }

    @Override
    protected void initPreContent() {
        UiUtil.resetActivityUi(this);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Registered before anything else so IM and UI events reach the subscribers below;
        // releaseLiveResources unregisters it.
        EventBus.getDefault().register(this);
        livePrepare = getIntent().getParcelableExtra(KEY_LIVE_PREPARE);
        if (livePrepare == null) {
            finish();
        }
        initViewWatcher();
        // Creates the beauty manager on a background thread and only then starts the pusher, so
        // rtcEngine and streamPusher can both still be null while the observers below fire.
        initRtcEngine();
        liveStarted = false;
        liveFinished = false;
        remoteUsers = new HashMap<>();
        messageHandler = new LivePushHandler(this);

        BeautyViewModel beautyViewModel = ViewModelProviders.of(this).get(BeautyViewModel.class);
        // Both observers dereference rtcEngine without a null check, so they rely on it being set
        // before these LiveData emit.
        beautyViewModel.getSaveSuccess().observe(this, this::onFaceTrackingChanged);
        beautyViewModel.getLoading().observe(this, this::onBeautyChanged);
        beautyViewModel.getSelected().observe(this, beautyParam -> {
            if (rtcEngine != null) {
                rtcEngine.applyBeauty(beautyParam);
            }
        });

        FilterViewModel filterViewModel =
                ViewModelProviders.of(this).get(FilterViewModel.class);
        filterViewModel.getSelectFilterLiveData().observe(this, filter -> {
            if (rtcEngine != null) {
                rtcEngine.applyFilter(filter);
            }
        });


        pkViewModel = ViewModelProviders.of(this).get(PkViewModel.class);
        guestLiveViewModel = ViewModelProviders.of(this).get(GuestLiveViewModel.class);

        liveViewModel = ViewModelProviders.of(this).get(LiveViewModel.class);
        // The server answer to starting the live drives onLiveStarted, which begins the real push.
        liveViewModel.getLiveOnLiveData().observe(this, this::onLiveStarted);
        // Both connection singletons outlive the activity; onDestroy resets them so a later
        // instance does not see stale state.
        LivePushStateLiveData.getInstance().observe(this, this::onPushStateChanged);
        LiveRtcConnectionStateLiveData.getInstance().observe(this,
                this::onRtcConnectionState);

        // The accelerometer is only looked up here; listening starts in onResume and stops in
        // onPause and releaseLiveResources.
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    @Override
    public void onBundleLoadComplete(int earId) {
        Logger.d(TAG, String.format("onBundleLoadComplete: %d", earId));
    }

    /**
     * Ignored during PK. Removing the pending hider first gives each new text its full delay: a
     * call at 0 ms with 3000 ms and another at 1000 ms with 3000 ms keep the text until 4000 ms.
     */
    public void showEffectText(String text, int delayMillis) {
        if (pkStarted) {
            return;
        }
        mEffectDesTv.removeCallbacks(pkEffectHider);
        mEffectDesTv.setVisibility(View.VISIBLE);
        mEffectDesTv.setText(text);
        mEffectDesTv.postDelayed(pkEffectHider, delayMillis);
    }

    /**
     * Does nothing if the pusher has not been created yet. The push URLs and guest RTC config are
     * stored because PK, guest links and pusher restarts reuse them later; the countdown starts
     * 200 ms after the live fragment replaces the settings.
     */
    private void onLiveStarted(LiveOnData live) {
        if (streamPusher != null) {
            liveStarted = true;
            entryData = live.getEntryData();
            guestRtcConfig = entryData.getRtcConfig();
            pushUrl = live.getPushStreamUrl();
            rtcPushUrl = live.getRtcPushStreamUrl();
            streamPusher.startPush(pushUrl);
            showLiveFragment();
            messageHandler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 200);
            uploadLocation();
        }
    }

    /**
     * A reconnect failure only matters once the live has started; before that no dialog is shown.
     */
    private void onPushStateChanged(LivePushState state) {
        if (liveStarted && LivePushState.RECONNECT_FAILED == state) {
            showReconnectFailed();
        }
    }

    /**
     * For connection states 2, 3 or 4 the hello to the linked guest is sent again; other states
     * are ignored.
     */
    private void onRtcConnectionState(Integer state) {
        int value = state;
        if (value == 2 || value == 3 || value == 4) {
            observeGuestStatus();
        }
    }

    /**
     * No-op without a linked guest. It sends the hello with the live id and the guest uid, and
     * only a failed result is shown, as a toast.
     */
    private void observeGuestStatus() {
        if (guestUser == null) {
            return;
        }
        guestLiveViewModel.sayHello(isDialogAttached(), guestUser.getUid()).observe(
                this,
                r -> {
                    if (!r.isSuccess()) {
                        ToastUtil.showShortText(this, r.getMessage());
                    }
                }
        );
    }

    /**
     * Builds a fresh engine per PK or guest session as a broadcaster with the given encoder
     * config. The camera capture is kept across sessions; a reused one reporting facing 0 is
     * switched. Video comes from that capture, not from the stream pusher, which must already be
     * stopped.
     */
    private void initRtcManager(RtcConfig rtcConfig, VideoEncoderConfiguration config) {
        rtcManager = new LiveRtcEngine(this, rtcConfig.getAppId(), this);
        rtcManager.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        rtcManager.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        rtcManager.setVideoEncoderConfig(config);
        rtcManager.enableVideo();
        // The capture and the surface callback are created once and then reused by every later
        // session.
        if (cameraController == null) {
            cameraController = createCameraController();
        } else if (cameraController.getCameraFacing() == 0) {
            cameraController.switchCamera();
        }
        if (surfaceCallback == null) {
            surfaceCallback = new LivePushSurfaceCallback(this);
        }
        rtcManager.setVideoSource(cameraController);
    }

    /**
     * Returns silently if the engine was released, for example when a session ended during the one
     * second delay before joining. The user uid is cast to int for the channel, and the result
     * arrives in onJoinChannelSuccess.
     */
    private void joinRtcChannel(RtcConfig rtcConfig) {
        if (rtcManager == null) {
            return;
        }
        long uid = UserManager.getInstance().getUser().getUid();
        rtcManager.joinChannel(rtcConfig.getToken(), rtcConfig.getChannel(), (int) uid,
                rtcConfig.getUsername());
        Logger.i(TAG, "joinChannel");
    }

    /**
     * Building the beauty manager runs off the UI thread, while the pusher must be created on it,
     * hence the hop back with runOnUiThread.
     */
    private void initRtcEngine() {
        TaskExecutor.getInstance().execute(() -> {
            final int cameraId = CameraUtils.getCameraId();
            rtcEngine = new BeautyManager(getApplicationContext(), cameraId, this, this);
            rtcEngine.applyStoredBeauty();

            runOnUiThread(this::startStreamPushing);
        });
    }

    /**
     * Watches the decor view with a FaceTipListener; onDestroy releases the watcher.
     */
    private void initViewWatcher() {
        viewWatcher = new KeyboardWatcher(this);
        viewWatcher.register(getWindow().getDecorView(), new FaceTipListener(this));
    }

    /**
     * Skipped without prepare data. The beauty manager is set as the pusher filter, so previews
     * and pushes go through it. The sticky PusherInitEvent reaches even subscribers that register
     * later.
     */
    private void startStreamPushing() {
        if (livePrepare != null) {
            streamPusher = new LivePusher(MangoShowApplication.getInstance(),
                    livePrepare.getPushVideoProfile());
            streamPusher.bindPreview(mPreviewSv);
            streamPusher.setFilter(rtcEngine);
            streamPusher.startPreview(mPreviewSv);

            EventBus.getDefault().postSticky(new PusherInitEvent());
        }
    }

    /**
     * Views are bound before the settings fragment is shown, because later code reads the bound
     * fields.
     */
    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this);
        showLiveSettings();
    }

    /**
     * Safe to call when no session exists; the engine is null outside PK and guest links.
     */
    private void leaveRtcChannel() {
        if (rtcManager != null) {
            rtcManager.leaveChannel();
        }
    }

    @Override
    protected void loadData() {

    }

    /**
     * Shows a cancellable loading dialog and asks the server to turn the live off for this live
     * id. On failure only the dialog is dismissed and the live goes on. On success everything is
     * torn down, and the finish summary is built from the returned data; without data the activity
     * just closes.
     */
    private void endLive() {
        showDialogResCancelable(R.string.loading_close_live);
        liveViewModel.turnOffLive(isDialogAttached()).observe(this, ret -> {
            dismissLoading();
            if (ret.isSuccess()) {
                liveStarted = false;
                liveFinished = true;
                if (streamPusher != null) {
                    streamPusher.stopPush();
                }
                remoteUsers.clear();
                leaveRtcChannel();
                releaseRtc();
                mCountdownTv.setVisibility(View.GONE);
                mEffectDesTv.setVisibility(View.GONE);
                mFaceTipTv.setVisibility(View.GONE);

                releaseLiveResources();

                LiveEntryData entryData = ret.getData();
                if (entryData == null) {
                    finish();
                } else {
                    showLiveFinish(buildLiveComplete(entryData));
                }
            }
        });
    }

    /**
     * Mirroring applies only to the pusher path, so it is ignored during PK or a guest link.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onCarmeraMirrorEvent(AnchorOptionTwoEvent anchorOptionTwoEvent) {
        if (!pkStarted && !guestLinked && streamPusher != null) {
            streamPusher.toggleMirror();
        }
    }

    /**
     * Routes the switch to whichever source currently feeds video: the RTC camera capture during
     * PK or a guest link, otherwise the pusher.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onCameraSwitchEvent(CameraSwitchEvent cameraSwitchEvent) {
        if (pkStarted || guestLinked) {
            if (cameraController != null) {
                cameraController.switchCamera();
            }
        } else if (streamPusher != null) {
            streamPusher.switchCamera();
        }
    }

    /**
     * Only events that ask for it close the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onLiveFinish(ExitLiveEvent event) {
        if (event.shouldFinish()) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onHangupEvent(HangupEvent hangupEvent) {
        onGuestHangup();
    }

    /**
     * Guarded by guestLinked so hangups arriving from IM, the confirm dialog and remote offline
     * run teardown once. The order is leave channel, release engine, restore the single preview,
     * then start a new pusher so the broadcast resumes at pushUrl.
     */
    private void onGuestHangup() {
        if (guestLinked) {
            guestLinked = false;
            guestUser = null;
            remoteUsers.clear();
            leaveRtcChannel();
            releaseRtc();
            releaseRtcManager();
            resetPreviewLayout();
            restartStreamPushing();
        }
    }

    /**
     * Accepting only stops the pusher; the RTC engine is built later, when the PK begin message
     * arrives.
     */
    private void onPkInvitationAccepted() {
        Logger.i(TAG, "onPkInvitationAccepted");
        stopStreamPushing();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onRtcConfigEvent(RtcConfigEvent event) {
        pkRtcConfig = event.getRtcConfig();
        if (event.isAccepted()) {
            DialogUtils.dismissAll(getSupportFragmentManager());
            onPkInvitationAccepted();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onQuitPk(PkEndEvent event) {
        onPkEnd();
    }

    /**
     * A GuestLeaveEvent only asks for confirmation; the hangup itself follows the confirm dialog's
     * HangupEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onHangupConfirmEvent(GuestLeaveEvent event) {
        showHangupConfirm();
    }

    /**
     * pkStarted is cleared before PkEndEvent is posted. Because onQuitPk subscribes to that same
     * event, the delivered event calls back into this method, which then returns at once instead
     * of looping. The heartbeat message is removed, so no further PK calls are made after the end.
     */
    final void onPkEnd() {
        if (pkStarted) {
            pkStarted = false;
            remoteUsers.clear();
            if (messageHandler != null) {
                messageHandler.removeMessages(MSG_PK_HEARTBEAT);
            }
            leaveRtcChannel();
            releaseRtc();
            releaseRtcManager();
            resetPreviewLayout();
            restartStreamPushing();

            EventBus.getDefault().post(new PkEndEvent());
        }
    }

    private void releaseRtcManager() {
        if (rtcManager != null) {
            rtcManager.destroy();
            rtcManager = null;
        }
    }

    /**
     * Renders the guest's remote stream. The view is put on top and as a media overlay so it draws
     * above the anchor's own surface inside the guest layout.
     */
    private void setupGuestSurface() {
        if (rtcManager == null) {
            return;
        }
        SurfaceView surfaceView = rtcManager.createRendererView(this);
        surfaceView.setZOrderOnTop(true);
        surfaceView.setZOrderMediaOverlay(true);
        mGuestLiveGv.setGuestSurfaceView(surfaceView);
        rtcManager.setupRemoteView(remoteUid, surfaceView);
    }

    /**
     * Needs guestUser set, which onGuestHello does first. The local view shares the capture's EGL
     * context and starts previewing before the channel is joined one second later. When the guest
     * has no video, the guest area stays hidden.
     */
    private void setupGuestVideo() {
        if (rtcManager == null) {
            return;
        }
        guestLocalView = createSurfaceView();
        mGuestLiveGv.setAnchorSurfaceView(guestLocalView);
        rtcManager.setLocalVideoRenderer(guestLocalView);
        Logger.i(TAG, "setLocalVideoRenderer");
        rtcManager.setupLocalView(localUid, guestLocalView);
        rtcManager.startPreview();

        if (guestUser.video()) {
            mGuestLiveGv.setGuestVisible(true);
            mGuestLiveGv.showGift(guestUser.getAvatar());
        } else {
            mGuestLiveGv.setGuestVisible(false);
        }
        messageHandler.postDelayed(
                () -> joinRtcChannel(guestRtcConfig),
                1000);
    }

    /**
     * Guest links use the high-resolution transcoding layout; PK uses the low-resolution one
     * below. Both take the current uids and remoteUsers.
     */
    private void addVideoStreams() {
        if (rtcManager != null) {
            rtcManager.setHighResTranscoding(localUid, remoteUid, remoteUsers);
        }
    }

    private void removeVideoStreams() {
        if (rtcManager != null) {
            rtcManager.setLowResTranscoding(localUid, remoteUid, remoteUsers);
        }
    }

    /**
     * Same local setup as the guest path but inside the PK view, with the join to the PK channel
     * also delayed by one second through the handler.
     */
    private void setupPkSelfView() {
        if (rtcManager == null) {
            return;
        }
        pkSelfView = createSurfaceView();
        mPkPv.setSelfSurfaceView(pkSelfView);
        rtcManager.setLocalVideoRenderer(pkSelfView);
        rtcManager.setupLocalView(localUid, pkSelfView);
        rtcManager.startPreview();
        messageHandler.postDelayed(
                () -> joinRtcChannel(pkRtcConfig),
                1000);
    }

    /**
     * Called from onUserJoined once remoteUid holds the opponent's uid.
     */
    private void setupPkOpponentView() {
        if (rtcManager != null) {
            SurfaceView surfaceView = rtcManager.createRendererView(this);
            mPkPv.setOpponentSurfaceView(surfaceView);
            rtcManager.setupRemoteView(remoteUid, surfaceView);
        }
    }

    /**
     * Confirming posts a HangupEvent instead of calling onGuestHangup directly, so onHangupEvent
     * and any other subscriber all receive it.
     */
    private void showHangupConfirm() {
        ConfirmDialog hangupConfirmDialog = ConfirmDialog.newInstance(true);
        hangupConfirmDialog.setMessage(getString(R.string.live_hangup_confirm_message));
        hangupConfirmDialog.setCancelListener(v -> {
            hangupConfirmDialog.dismissAllowingStateLoss();
        });
        hangupConfirmDialog.setOkListener(v -> {
            hangupConfirmDialog.dismissAllowingStateLoss();
            EventBus.getDefault().post(new HangupEvent());
        });

        hangupConfirmDialog.show(getSupportFragmentManager(), "hangupConfirmDialog");
    }

    /**
     * Only shown when the app is in the background and the live has entry data. The intent targets
     * this activity by package plus local class name with NEW_TASK and RESET_TASK_IF_NEEDED, and
     * its id is stored so onResume can cancel it.
     */
    private void showLiveNotification() {
        if (!ActivityManager.getInstance().appForeground() && entryData != null) {
            User user = UserManager.getInstance().getUser();
            String name = user.getName();

            String title = String.format(getString(R.string.notification_live_title), name);
            String text = getString(R.string.notification_live_text);

            notificationId = (int) System.currentTimeMillis();
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER);
            ComponentName cn = new ComponentName(getPackageName(),
                    getPackageName() + "." + getLocalClassName());
            intent.setComponent(cn);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            NotificationHelper.NotificationParams notificationParams =
                    new NotificationHelper.NotificationParams(this);
            notificationParams.setTitle(title);
            notificationParams.setContent(text);
            notificationParams.setIntent(intent);
            notificationParams.setId(notificationId);
            NotificationHelper.show(notificationParams);
        }
    }

    /**
     * The dialog is built once and reused; the isAdded check keeps repeated back presses from
     * showing it twice. Confirming calls endLive.
     */
    private void showLeaveConfirm() {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog();
            confirmDialog.setMessage(getString(R.string.confirm_to_close_live));
            confirmDialog.setCancelListener(v -> {
                confirmDialog.dismissAllowingStateLoss();
            });
            confirmDialog.setOkListener(v -> {
                confirmDialog.dismissAllowingStateLoss();
                endLive();
            });
        }
        if (!confirmDialog.isAdded()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            confirmDialog.show(transaction, "confirmDialog");
        }
    }

    /**
     * Replaces the settings fragment in the same container; showLiveFinish later needs this
     * reference.
     */
    private void showLiveFragment() {
        liveContainerFragment = LiveContainerFragment.newInstance();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container_view, liveContainerFragment);
        transaction.commit();
    }

    private void showLiveSettings() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container_view,
                LiveSettingFragment.newInstance(livePrepare));
        transaction.commit();
    }

    /**
     * Reconnect retries the pusher; the other button closes the activity.
     */
    private void showReconnectFailed() {
        ConfirmDialog hangupConfirmDialog = new ConfirmDialog();
        hangupConfirmDialog.setMessage(getString(R.string.reconnect_failed_tip));
        hangupConfirmDialog.setOkText(getString(R.string.reconnect));
        hangupConfirmDialog.setCancelText(getString(R.string.close_live));
        hangupConfirmDialog.setOkListener(v -> {
            hangupConfirmDialog.dismissAllowingStateLoss();
            streamPusher.reconnect();
        });
        hangupConfirmDialog.setCancelListener(v -> {
            hangupConfirmDialog.dismissAllowingStateLoss();
            finish();
        });

        hangupConfirmDialog.show(getSupportFragmentManager(), "confirmDialog");
    }

    /**
     * The guest path pushes the RTC mix to the normal push URL, while PK uses the separate RTC URL
     * below.
     */
    private void startPushStream() {
        if (rtcManager != null) {
            rtcManager.startPushStream(pushUrl, true);
        }
    }

    private void startRtcPushStream() {
        if (rtcManager != null) {
            rtcManager.startPushStream(rtcPushUrl, true);
        }
    }

    /**
     * A new pusher previews at once, but pushing waits one second on a background thread. The
     * identity check skips the push when streamPusher was replaced or nulled meanwhile; for
     * example, a PK accept within that second sets it to null, so nothing is pushed.
     */
    private void restartStreamPushing() {
        streamPusher = new LivePusher(MangoShowApplication.getInstance(),
                livePrepare.getPushVideoProfile());
        streamPusher.startPreview(mPreviewSv);
        streamPusher.setFilter(rtcEngine);
        final LivePusher pusher = streamPusher;
        new Thread(() -> {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            runOnUiThread(() -> {
                if (streamPusher != null && streamPusher == pusher) {
                    streamPusher.startPush(pushUrl);
                }
            });
        }).start();
    }

    /**
     * Tears down views, the outgoing push, the preview and the engine in that order, then stops
     * capture. The capture object is kept so the next session can reuse it.
     */
    private void releaseRtc() {
        if (rtcManager != null) {
            rtcManager.removeLocalView();
            rtcManager.removeRemoteView(remoteUid);
            rtcManager.stopPushStream();
            rtcManager.stopPreview();
            rtcManager.destroy();
            rtcManager = null;
        }
        if (cameraController != null) {
            cameraController.stopCapture();
        }
    }

    /**
     * The host has one push url, so switching line reconnects the push to it. Does nothing before
     * the live starts or while an RTC session has no pusher.
     */
    public void switchLine() {
        if (liveStarted && streamPusher != null) {
            streamPusher.reconnect();
        }
    }

    /**
     * Stops the push before the preview and then destroys it. Setting the field to null makes
     * every pusher-path handler skip until a new pusher is built.
     */
    private void stopStreamPushing() {
        if (streamPusher != null) {
            streamPusher.stopPush();
            streamPusher.stopPreview();
            streamPusher.destroy();
            streamPusher = null;
        }
    }

    /**
     * Unsubscribes the IM live topic keyed by the current user's uid; skipped when no user is set.
     */
    private void reportUserLeave() {
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            ImClient.unsubscribeLive(user.getUid());
        }
    }

    /**
     * Runs ten seconds after start. A missing location, or a latitude or longitude of exactly 0,
     * sends nothing, and the server result is observed but ignored.
     */
    private void uploadLocation() {
        messageHandler.postDelayed(() -> {
            LocationInfo locationInfo = new LocationRepo().getLocationInfo();
            if (locationInfo == null
                    || locationInfo.getLatitude() == 0
                    || locationInfo.getLongitude() == 0) {
                return;
            }
            liveViewModel.checkLive(locationInfo.getAddress(), locationInfo.getLatitude(),
                    locationInfo.getLongitude()).observe(this, r -> {
            });
        }, 10000);
    }

    /**
     * The guest layout replaces the single preview, with any gift left from an earlier link
     * cleared.
     */
    private void showGuestView() {
        mPreviewSv.setVisibility(View.GONE);
        mGuestLiveGv.clearGift();
        mGuestLiveGv.setVisibility(View.VISIBLE);
    }

    /**
     * The null check covers views that are no longer bound. Both session surfaces are dropped so
     * the next session creates new ones.
     */
    private void resetPreviewLayout() {
        if (mPreviewSv != null) {
            mPreviewSv.setVisibility(View.VISIBLE);
            mPkPv.setVisibility(View.GONE);
            mPkPv.clearSurfaces();
            mGuestLiveGv.setVisibility(View.GONE);
            mGuestLiveGv.clearSurfaces();

            pkSelfView = null;
            guestLocalView = null;
        }
    }

    /**
     * While a started live is not finished, back asks for confirmation instead of leaving.
     */
    @Override
    public void onBackPressed() {
        if (entryData != null && !liveFinished) {
            showLeaveConfirm();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Camera capture is stopped only during PK; during a guest link it keeps running in the
     * background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (streamPusher != null) {
            streamPusher.pause();
        }
        if (cameraController != null && pkStarted) {
            cameraController.stopCapture();
        }
        sensorManager.unregisterListener(this);
    }

    /**
     * The sensor is not re-registered after the live finishes, and any background notification is
     * cleared on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!liveFinished) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        if (streamPusher != null) {
            streamPusher.resume();
        }
        if (cameraController != null && pkStarted) {
            cameraController.startCapture();
        }
        cancelNotification();
    }

    private void cancelNotification() {
        NotificationHelper.cancel(this, notificationId);
    }

    /**
     * Called when the user leaves the activity, for example with Home, so the host sees a
     * notification while the live keeps running.
     */
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        showLiveNotification();
    }

    /**
     * releaseLiveResources runs here too, so the pusher, engine, handler queue and EventBus
     * registration are cleared even without endLive. The handler is nulled after its messages are
     * removed.
     */
    @Override
    protected void onDestroy() {
        LivePushStateLiveData.getInstance().reset();
        LiveRtcConnectionStateLiveData.getInstance().reset();
        releaseLiveResources();
        if (viewWatcher != null) {
            viewWatcher.release();
        }
        if (cameraController != null) {
            cameraController.release();
        }
        messageHandler = null;
        if (rtcEngine != null) {
            rtcEngine.destroy();
        }
        DialogUtils.dismissAll(getSupportFragmentManager());
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
        System.gc();
    }

    /**
     * Ignored after the live finished. Only LIVE payloads whose anchor is the current user are
     * handled; each type is routed to the matching session handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onInstantMessage(InstantMessage event) {
        if (liveFinished) {
            return;
        }
        PayloadWrapper payloadWrapper = MessageParser.parseMessage(event, MessageAction.LIVE);
        if (payloadWrapper == null || !isAnchorPayload(payloadWrapper)) {
            return;
        }
        switch (payloadWrapper.getPayloadType()) {
            case LIVE_STREAMING_COMPLETE: {
                onLiveComplete(payloadWrapper);
                break;
            }
            case LIVE_PK_INVITE_ACCEPT: {
                onPkInvitationAccepted();
                break;
            }
            case LIVE_PK_BEGIN: {
                onPkBegin(payloadWrapper);
                break;
            }
            case LIVE_PK_END: {
                onPkEnd();
                break;
            }
            case LIVE_RTC_HELO: {
                onGuestHello(payloadWrapper);
                break;
            }
            case LIVE_RTC_BOARD: {
                onGuestBoard(payloadWrapper);
                break;
            }
            case LIVE_RTC_HANGUP:
                onGuestHangup();
                break;
            default:
                break;
        }
    }

    /**
     * Assumes a logged-in user, since getUser() is dereferenced without a check.
     */
    private boolean isAnchorPayload(PayloadWrapper payload) {
        return payload.getAnchorUid() == UserManager.getInstance().getUser().getUid();
    }

    /**
     * Only the first hello while unlinked counts. The pusher stops before the engine is built at
     * 960x480, and guestUser must be set before setupGuestVideo reads it.
     */
    private void onGuestHello(PayloadWrapper payload) {
        if (!guestLinked) {
            guestLinked = true;
            stopStreamPushing();
            GuestLiveHello hello = (GuestLiveHello) payload.getPayload();
            guestUser = hello.getUser();
            showGuestView();
            initRtcManager(guestRtcConfig, VideoEncoderConfigs.config960x480);
            setupGuestVideo();
            observeGuestStatus();
        }
    }

    /**
     * An empty or missing user list ends the link. Otherwise the first user fills guestUser only
     * when linked but still unknown.
     */
    private void onGuestBoard(PayloadWrapper payload) {
        GuestLiveBoard board = (GuestLiveBoard) payload.getPayload();
        List<GuestLiveUser> guestLiveUsers = board.getUsers();
        if (guestLiveUsers == null || guestLiveUsers.isEmpty()) {
            onGuestHangup();
        } else {
            if (guestLinked && guestUser == null) {
                guestUser = guestLiveUsers.get(0);
            }
        }
    }

    /**
     * Guarded by pkStarted. The board is drawn before the engine is built at 360x240, the face tip
     * is hidden, and the first heartbeat message is sent immediately.
     */
    private void onPkBegin(PayloadWrapper payload) {
        Logger.i(TAG, "onPkBegin");
        if (!pkStarted) {
            pkStarted = true;
            showPkBoard(payload);
            initRtcManager(pkRtcConfig, VideoEncoderConfigs.config360x240);
            mPkPv.hideSelfImage();
            mFaceTipTv.setVisibility(View.INVISIBLE);
            setupPkSelfView();
            messageHandler.sendEmptyMessage(MSG_PK_HEARTBEAT);
        }
    }

    /**
     * The server side end; it runs only if started and not yet finished. Unlike endLive, it shows
     * the completion payload directly instead of building one.
     */
    private void onLiveComplete(PayloadWrapper payload) {
        if (!liveFinished && liveStarted) {
            liveStarted = false;
            liveFinished = true;
            remoteUsers.clear();
            leaveRtcChannel();
            releaseRtc();
            mCountdownTv.setVisibility(View.GONE);
            mEffectDesTv.setVisibility(View.GONE);
            mFaceTipTv.setVisibility(View.GONE);
            releaseLiveResources();
            showLiveFinish((LiveComplete) payload.getPayload());
        }
    }

    /**
     * Shared by both end paths and onDestroy. Clearing all handler messages and callbacks also
     * drops pending channel joins, countdown steps, heartbeats and the location upload. The
     * EventBus unregister stops all further IM and UI events to this activity.
     */
    private void releaseLiveResources() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        reportUserLeave();
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
        stopStreamPushing();
        if (rtcManager != null) {
            rtcManager.destroy();
            rtcManager = null;
        }
        liveStarted = false;

        EventBus.getDefault().unregister(this);
    }

    /**
     * Passes the live id from isDialogAttached to the PK call; its response goes to
     * PkTouchCallback.
     */
    private void sendHeartbeat() {
        pkViewModel.getPkCall(isDialogAttached()).enqueue(new PkTouchCallback(this));
    }

    /**
     * Trace: countdown 3 shows " 3 " and drops to 2, 2 shows " 2 ", and 1 shows " 1 " and drops to
     * 0. Each step is one second apart, and the message after 1 hides the view. The padding spaces
     * keep the scaled digit from touching the edges.
     */
    private void updateCountdown() {
        if (messageHandler == null) {
            return;
        }
        if (countdown <= 0) {
            mCountdownTv.setVisibility(View.GONE);
        } else {
            mCountdownTv.setVisibility(View.VISIBLE);
            mCountdownTv.setText(" " + countdown + " ");
            animateScale(mCountdownTv, 0f, 1.5f, 1f);
            countdown--;
            messageHandler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
        }
    }

    /**
     * Both covers stand in until video arrives; onFirstRemoteVideoFrame hides the opponent's, and
     * onPkBegin hides the host's.
     */
    private void showPkBoard(PayloadWrapper payload) {
        PkBoard pkBoard = (PkBoard) payload.getPayload();
        PkUser self = pkBoard.getSelf();
        PkUser opponent = pkBoard.getOpponent();
        mPreviewSv.setVisibility(View.GONE);
        mPkPv.setVisibility(View.VISIBLE);

        mPkPv.showSelfImage(self.getCover());
        mPkPv.showOpponentImage(opponent.getCover());
    }

    /**
     * Grows the view on both axes from 0 to 1.5 and settles at 1 over 300 ms.
     */
    private void animateScale(View view, float start, float middle, float end) {
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", start, middle, end);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", start, middle, end);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimatorX, objectAnimatorY);
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        Logger.d(TAG, "onAccuracyChanged");
    }

    /**
     * Only readings beyond 3.0 on x or y change anything, so a flat phone keeps the last value.
     * The larger axis decides; for example, x = -8 and y = 2 give |x| > |y| with x negative, so
     * setBlur(180).
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (rtcEngine == null) {
            return;
        }
        Sensor acc = event.sensor;
        if (acc.getType() == Sensor.TYPE_ACCELEROMETER) {
            float[] go = event.values;

            float s1 = go[0];
            float s2 = go[1];
            if (Math.abs(s1) > 3.0 || Math.abs(s2) > 3.0) {
                if (Math.abs(s1) > Math.abs(s2)) {
                    if (s1 > 0.0) {
                        rtcEngine.setBlur(0);
                    } else {
                        rtcEngine.setBlur(180);
                    }
                } else {
                    if (s2 > 0.0) {
                        rtcEngine.setBlur(90);
                    } else {
                        rtcEngine.setBlur(270);
                    }
                }
            }
        }
    }

    /**
     * Listener registration waits until the first local frame has been produced.
     */
    @Override
    public void onFirstLocalVideoFrame() {
        RtcListeners.register(this);
    }

    /**
     * Hopped to the UI thread because it touches views. The PK opponent cover or the guest gift is
     * removed once real video shows.
     */
    @Override
    public void onFirstRemoteVideoFrame() {
        runOnUiThread(() -> {
            if (pkStarted && mPkPv != null) {
                mPkPv.hideOpponentImage();
            } else if (guestLinked && guestUser.video() && mGuestLiveGv != null) {
                mGuestLiveGv.hideGift();
            }
        });
    }

    /**
     * Adds the local uid to remoteUsers, so the map counts the host as well. PK then uses
     * low-resolution transcoding and the RTC push URL, while a guest link uses high-resolution and
     * the main push URL.
     */
    @Override
    public void onJoinChannelSuccess(String s, int i) {
        localUid = i;
        remoteUsers.put(i, i);
        if (pkStarted) {
            removeVideoStreams();
            startRtcPushStream();
        } else if (guestLinked) {
            addVideoStreams();
            startPushStream();
        }
    }

    /**
     * Since the host's own uid is already in the map, the first remote user sees a size of 1 and
     * is accepted, and a second sees 2 and is ignored.
     */
    @Override
    public void onUserJoined(int i) {
        runOnUiThread(() -> {
            int remoteCount = remoteUsers.size();
            if (pkStarted && remoteCount < 2) {
                remoteUid = i;
                remoteUsers.put(i, i);
                removeVideoStreams();
                setupPkOpponentView();
            } else if (guestLinked && remoteCount < 2) {
                remoteUid = i;
                remoteUsers.put(i, i);
                addVideoStreams();
                setupGuestSurface();
            }
        });
    }

    /**
     * A departed opponent ends the PK directly. A departed guest posts a HangupEvent, and the
     * toast is skipped when the activity is closing.
     */
    @Override
    public void onUserOffline() {
        runOnUiThread(() -> {
            if (pkStarted) {
                onPkEnd();
            } else if (guestLinked) {
                EventBus.getDefault().post(new HangupEvent());
                if (!liveFinished && !isFinishing()) {
                    ToastUtil.showShort(this, R.string.disconnect_by_remote);
                }
            }
        });
    }

    /**
     * Holds the activity weakly so queued messages do not keep it alive; a message arriving after
     * collection is dropped.
     */
    static class LivePushHandler extends Handler {

        private WeakReference<LivePushActivity> activityRef;

        LivePushHandler(LivePushActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LivePushActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case MSG_COUNTDOWN:
                    activity.updateCountdown();
                    break;
                case MSG_PK_HEARTBEAT:
                    activity.sendHeartbeat();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * true applies the default beauty settings; false changes nothing.
     */
    private void onFaceTrackingChanged(Boolean success) {
        if (success) {
            rtcEngine.setDefaultBeauty();
        }
    }

    /**
     * true resets beauty; false reloads every stored parameter from BeautyRepo and applies each in
     * turn.
     */
    private void onBeautyChanged(Boolean useDefault) {
        if (useDefault) {
            rtcEngine.resetBeauty();
        } else {
            BeautyRepo beautyRepo = new BeautyRepo();
            List<BeautyParam> beautyParams = beautyRepo.loadAll();
            for (BeautyParam beautyParam : beautyParams) {
                rtcEngine.applyBeauty(beautyParam);
            }
        }
    }

    /**
     * Public entry used from outside the activity; it also records the quit analytics event when
     * the dialog is shown.
     */
    public void requestCloseLive() {
        showLeaveConfirm();
        Analytics.getInstance().trackEvent(AnalyticsEvent.LIVE_ROOM_QUIT_ROOM_ANCHOR);
    }

    /**
     * Any face count above 0 hides the tip. With none, status 1024 sets its text and other
     * statuses keep the previous text. During PK the tip stays hidden regardless.
     */
    @Override
    public void onFaceStatus(int status, int count) {
        faceDetected = count > 0;
        runOnUiThread(() -> {
            if (pkStarted) {
                mFaceTipTv.setVisibility(View.GONE);
            } else if (mFaceTipTv != null) {
                mFaceTipTv.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
                if (count <= 0) {
                    int textId = 0;
                    if (status == 1024) {
                        textId = R.string.face_exceed_max_count;
                    }
                    if (textId > 0) {
                        mFaceTipTv.setText(textId);
                    }
                }
            }
        });
    }

    public void applyFaceEffect(com.faceunity.entity.Effect effect) {
        rtcEngine.applyEffect(effect);
    }

    /**
     * Capture runs at 640x480, with a LivePushCapturerListener attached.
     */
    private CameraCapture createCameraController() {
        CameraCapture cameraCapture = new CameraCapture(this, 640, 480);
        cameraCapture.setCaptureListener(new LivePushCapturerListener(this));
        return cameraCapture;
    }

    /**
     * Uses the camera capture's EGL context, so it must run after initRtcManager has created the
     * capture. The shared surface callback is attached to each view.
     */
    private AgoraSurfaceView createSurfaceView() {
        AgoraSurfaceView surfaceView = new AgoraSurfaceView(this);
        surfaceView.init(cameraController.getEglContext());
        surfaceView.setBufferType(MediaIO.BufferType.BYTE_ARRAY);
        surfaceView.setPixelFormat(MediaIO.PixelFormat.TEXTURE_2D);
        surfaceView.getHolder().addCallback(surfaceCallback);
        return surfaceView;
    }

    /**
     * Prepare data travels only through this extra; initData reads it back with the same key.
     */
    public static Intent newIntent(Context context, LivePrepare livePrepare) {
        Intent intent = new Intent(context, LivePushActivity.class);
        intent.putExtra(KEY_LIVE_PREPARE, livePrepare);
        return intent;
    }

    /**
     * Returns the live id from the entry data, or 0 before the live has started.
     */
    public long isDialogAttached() {
        return entryData == null ? 0 : entryData.getLiveFull().getLive().getLiveId();
    }

    /**
     * Builds the finish summary from the server's entry data and the current user's profile.
     */
    private LiveComplete buildLiveComplete(LiveEntryData entryData) {
        LiveFull liveFull = entryData.getLiveFull();
        Live live = liveFull.getLive();
        LiveDetail liveDetail = liveFull.getLiveDetail();
        User user = UserManager.getInstance().getUser();

        LiveUser liveUser = new LiveUser();
        liveUser.setAvatar(user.getAvatar());
        liveUser.setUid(user.getUid());
        liveUser.setName(user.getName());
        liveUser.setAvatar(user.getAvatar());

        LiveComplete liveComplete = new LiveComplete();
        liveComplete.setTitle(live.getTitle());
        liveComplete.setCover(live.getCover());
        liveComplete.setUser(liveUser);
        liveComplete.setAudienceCount(live.getAudienceCount());
        liveComplete.setDiamondCount(live.getDiamondSum());
        liveComplete.setFollowCount(liveDetail.getNewFansCount());
        liveComplete.setStartTime(liveDetail.getStartTime());
        liveComplete.setStopTime(liveDetail.getStopTime());
        return liveComplete;
    }

    /**
     * Requires liveContainerFragment, which exists only after showLiveFragment, and dismisses open
     * dialogs before the finish screen appears.
     */
    private void showLiveFinish(LiveComplete liveComplete) {
        DialogUtils.dismissAll(getSupportFragmentManager());
        HostLiveFinishFragment finishFragment = HostLiveFinishFragment.newInstance(liveComplete);
        liveContainerFragment.showSpecialFragment(finishFragment);
    }
}
