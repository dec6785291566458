/*
 * Runs the overlay of a live room for either the broadcasting host, when no anchor argument is
 * given, or a viewer watching the given anchor. EventBus delivers instant messages. Each one is
 * parsed, dropped unless it belongs to the current anchor, and dispatched by payload type to
 * handlers that feed the gift combo lane, the chat pane, notification banners, the PK board and
 * the guest video tile. The flags pkActive, pkState and guestLiveActive gate one another: a
 * starting PK hides the guest tile, and an active guest session blocks PK invites and the PK
 * dialogs. Connection LiveData drives a reconnect banner, and a weakly referencing Handler posts
 * delayed tip messages into the chat pane.
 */
package com.lorbevia.mangoshow.ui.live.fragment;

import android.Manifest;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.lorbevia.im.mqtt.event.message.InstantMessage;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.analytics.Analytics;
import com.lorbevia.mangoshow.analytics.AnalyticsEvent;
import com.lorbevia.mangoshow.im.ImClient;
import com.lorbevia.mangoshow.im.payload.MessageAction;
import com.lorbevia.mangoshow.im.payload.MessageParser;
import com.lorbevia.mangoshow.net.im.topic.live.LiveChatTarget;
import com.lorbevia.mangoshow.event.AcceptGuestLiveEvent;
import com.lorbevia.mangoshow.event.AnchorOptionTwoEvent;
import com.lorbevia.mangoshow.event.CameraSwitchEvent;
import com.lorbevia.mangoshow.event.ChangeToGuestLiveViewEvent;
import com.lorbevia.mangoshow.event.ChangeToSingleViewEvent;
import com.lorbevia.mangoshow.event.ComboFinishedEvent;
import com.lorbevia.mangoshow.event.FollowEvent;
import com.lorbevia.mangoshow.event.GiftClickEvent;
import com.lorbevia.mangoshow.event.GiftSendEvent;
import com.lorbevia.mangoshow.event.HangupEvent;
import com.lorbevia.mangoshow.event.InputPanelEvent;
import com.lorbevia.mangoshow.event.PkEndEvent;
import com.lorbevia.mangoshow.data.im.payload.PayloadType;
import com.lorbevia.mangoshow.data.im.payload.PayloadWrapper;
import com.lorbevia.mangoshow.data.im.payload.guestlive.GuestLiveBoard;
import com.lorbevia.mangoshow.data.im.payload.guestlive.GuestLiveCount;
import com.lorbevia.mangoshow.data.im.payload.guestlive.GuestLiveHello;
import com.lorbevia.mangoshow.data.im.payload.guestlive.GuestLiveUser;
import com.lorbevia.mangoshow.data.im.payload.live.LiveAudience;
import com.lorbevia.mangoshow.data.im.payload.live.LiveFollow;
import com.lorbevia.mangoshow.data.im.payload.live.LiveGift;
import com.lorbevia.mangoshow.data.im.payload.live.LiveLuckGift;
import com.lorbevia.mangoshow.data.im.payload.live.LiveNotification;
import com.lorbevia.mangoshow.data.im.payload.live.LiveSendBody;
import com.lorbevia.mangoshow.data.im.payload.live.LiveSimpleUser;
import com.lorbevia.mangoshow.data.im.payload.live.LiveStatistics;
import com.lorbevia.mangoshow.data.im.payload.live.LiveText;
import com.lorbevia.mangoshow.data.im.payload.live.LiveVipEntry;
import com.lorbevia.mangoshow.data.im.payload.pk.PkBoard;
import com.lorbevia.mangoshow.data.im.payload.pk.PkCountdown;
import com.lorbevia.mangoshow.data.im.payload.pk.PkInvitation;
import com.lorbevia.mangoshow.data.im.payload.pk.PkResult;
import com.lorbevia.mangoshow.data.im.payload.pk.PkUser;
import com.lorbevia.mangoshow.data.model.Anchor;
import com.lorbevia.mangoshow.data.model.Banner;
import com.lorbevia.mangoshow.data.model.Gift;
import com.lorbevia.mangoshow.data.model.GiftCombo;
import com.lorbevia.mangoshow.data.model.IMState;
import com.lorbevia.mangoshow.data.model.Live;
import com.lorbevia.mangoshow.data.model.LiveDetail;
import com.lorbevia.mangoshow.data.model.LiveEntryData;
import com.lorbevia.mangoshow.data.model.LiveFull;
import com.lorbevia.mangoshow.data.model.LiveOnData;
import com.lorbevia.mangoshow.data.model.LivePlayerState;
import com.lorbevia.mangoshow.data.model.LivePushState;
import com.lorbevia.mangoshow.data.model.PkData;
import com.lorbevia.mangoshow.data.model.Relation;
import com.lorbevia.mangoshow.data.model.ShareInfo;
import com.lorbevia.mangoshow.data.model.User;
import com.lorbevia.mangoshow.data.model.UserBase;
import com.lorbevia.mangoshow.data.model.manager.IMStateLiveData;
import com.lorbevia.mangoshow.data.model.manager.LiveForbidRecordManager;
import com.lorbevia.mangoshow.data.model.manager.LivePlayerStateLiveData;
import com.lorbevia.mangoshow.data.model.manager.LivePushStateLiveData;
import com.lorbevia.mangoshow.data.model.manager.LiveRtcConnectionStateLiveData;
import com.lorbevia.mangoshow.data.repository.NotificationOpenRemindRepo;
import com.lorbevia.mangoshow.data.model.manager.UnreadCountLiveData;
import com.lorbevia.mangoshow.data.model.manager.UserManager;
import com.lorbevia.mangoshow.util.AppUtil;
import com.lorbevia.mangoshow.util.ClickUtils;
import com.lorbevia.mangoshow.util.ClipboardUtils;
import com.lorbevia.mangoshow.util.DensityUtils;
import com.lorbevia.mangoshow.util.KeyboardUtils;
import com.lorbevia.mangoshow.util.KeyboardWatcher;
import com.lorbevia.mangoshow.util.Logger;
import com.lorbevia.mangoshow.util.NumberFormatUtils;
import com.lorbevia.mangoshow.util.PermissionUtil;
import com.lorbevia.mangoshow.util.ShareHelper;
import com.lorbevia.mangoshow.util.ToastUtil;
import com.lorbevia.mangoshow.util.UiUtil;
import com.lorbevia.mangoshow.loader.LiveBannerImageLoader;
import com.lorbevia.mangoshow.loader.MangoImageLoader;
import com.lorbevia.mangoshow.ui.PageRouter;
import com.lorbevia.mangoshow.ui.base.BaseFragment;
import com.lorbevia.mangoshow.ui.live.activity.LivePlayActivity;
import com.lorbevia.mangoshow.ui.live.activity.LivePushActivity;
import com.lorbevia.mangoshow.ui.live.adapter.SimpleAudienceAdapter;
import com.lorbevia.mangoshow.ui.live.dialog.AnchorMoreDialog;
import com.lorbevia.mangoshow.ui.live.dialog.AudienceDialog;
import com.lorbevia.mangoshow.ui.live.dialog.BeautySettingDialog;
import com.lorbevia.mangoshow.ui.live.dialog.EffectSettingDialog;
import com.lorbevia.mangoshow.ui.live.dialog.GamePanelDialog;
import com.lorbevia.mangoshow.ui.live.dialog.GuestLiveDialog;
import com.lorbevia.mangoshow.ui.live.dialog.HourRankDialog;
import com.lorbevia.mangoshow.ui.live.dialog.MyPkDialog;
import com.lorbevia.mangoshow.ui.live.dialog.PkInvitedDialog;
import com.lorbevia.mangoshow.ui.live.dialog.PkProcessDialog;
import com.lorbevia.mangoshow.ui.live.dialog.ProfileDialog;
import com.lorbevia.mangoshow.ui.live.dialog.ShareDialog;
import com.lorbevia.mangoshow.ui.me.vip.VipActivity;
import com.lorbevia.mangoshow.ui.msg.dialog.FollowRemindDialog;
import com.lorbevia.mangoshow.ui.msg.dialog.MsgDialog;
import com.lorbevia.mangoshow.ui.rank.dialog.GiftDialog;
import com.lorbevia.mangoshow.ui.rank.dialog.RankDialog;
import com.lorbevia.mangoshow.ui.widget.BounceAnimator;
import com.lorbevia.mangoshow.ui.widget.ConfirmDialog;
import com.lorbevia.mangoshow.ui.widget.GiftSvgaImageView;
import com.lorbevia.mangoshow.ui.widget.GuestView;
import com.lorbevia.mangoshow.ui.widget.LinearItemDecoration;
import com.lorbevia.mangoshow.ui.widget.LiveNotifyView;
import com.lorbevia.mangoshow.ui.widget.PkBoardView;
import com.lorbevia.mangoshow.ui.widget.PkStartAnim;
import com.lorbevia.mangoshow.ui.widget.PubTextView;
import com.lorbevia.mangoshow.ui.widget.PubView;
import com.lorbevia.mangoshow.ui.widget.VipLiveEntryAnim;
import com.lorbevia.mangoshow.ui.widget.WebpView;
import com.lorbevia.mangoshow.ui.widget.emojiview.EmojiView;
import com.lorbevia.mangoshow.ui.widget.loveview.LoveLikeLayout;
import com.lorbevia.mangoshow.ui.widget.rewardlayout.RewardLayout;
import com.lorbevia.mangoshow.ui.widget.rewardlayout.animation.RewardAnimations;
import com.lorbevia.mangoshow.ui.widget.rewardlayout.model.RewardSeat;
import com.lorbevia.mangoshow.ui.widget.risenum.RiseNumberTextView;
import com.lorbevia.mangoshow.vm.LiveViewModel;
import com.lorbevia.mangoshow.vm.RelationViewModel;
import com.lorbevia.mangoshow.vm.UserViewModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the share platform listener. Its three callbacks dismiss the loading indicator that
 * showShareDialog opened before a share call.
 */
public class LiveFragment extends BaseFragment implements PlatformActionListener {
    /**
     * Bundle key that createWithAnchor writes the anchor under and readAnchorArgs reads back.
     */
    private static final String KEY_ANCHOR = "anchor";
    /**
     * Gift combo lane. onDestroyView releases it and sets it to null, which is why onResume and
     * onPause null-check it.
     */
    @BindView(R.id.rd_gift)
    RewardLayout mGiftRd;
    @BindView(R.id.rl_root)
    RelativeLayout mRootRl;
    @BindView(R.id.sliv_gift)
    GiftSvgaImageView mGiftSiv;
    @BindView(R.id.wwv_webp)
    WebpView mWebpWv;
    @BindView(R.id.iv_unread_count)
    AppCompatImageView mUnreadCountIv;
    @BindView(R.id.tv_reconnect)
    AppCompatTextView mReconnectTv;
    @BindView(R.id.iv_avatar)
    AppCompatImageView mAvatarIv;
    @BindView(R.id.tv_uid)
    AppCompatTextView mUidTv;
    @BindView(R.id.lea_vip_entry)
    VipLiveEntryAnim mVipEntryLea;
    @BindView(R.id.tv_username)
    AppCompatTextView mUsernameTv;
    @BindView(R.id.tv_audience)
    AppCompatTextView mAudienceTv;
    @BindView(R.id.rv_audience)
    RecyclerView mAudienceRv;
    @BindView(R.id.tv_hour_rank)
    AppCompatTextView mHourRankTv;
    @BindView(R.id.llt_top)
    LinearLayoutCompat mLiveTopLl;
    @BindView(R.id.iv_key)
    AppCompatImageView mPkIv;
    @BindView(R.id.iv_follow)
    AppCompatImageView mFollowIv;
    @BindView(R.id.bn_image)
    com.youth.banner.Banner mBanner;
    @BindView(R.id.iv_game)
    AppCompatImageView mGameIv;
    @BindView(R.id.iv_gift)
    AppCompatImageView mGiftIv;
    @BindView(R.id.iv_more)
    AppCompatImageView mMoreIv;
    @BindView(R.id.rl_operate)
    RelativeLayout mOperateRl;
    @BindView(R.id.tv_send)
    AppCompatTextView mSendTv;
    @BindView(R.id.ll_send)
    LinearLayoutCompat mSendLl;
    @BindView(R.id.et_input)
    AppCompatEditText mInputEdt;
    @BindView(R.id.ev_emoji)
    EmojiView mEmojiView;
    @BindView(R.id.tv_income)
    AppCompatTextView mIncomeTv;
    @BindView(R.id.pv_pub)
    PubView mPubPv;
    @BindView(R.id.lnv_notify)
    LiveNotifyView mNotifyLnv;
    /**
     * The four multiplier SVGA views. updateComboTimes maps lane indexes 1..3 to views 2..4 for
     * the host, and indexes 0..2 to views 1..3 for a viewer.
     */
    @BindView(R.id.svga_times1)
    SVGAImageView mTimes1Siv;
    @BindView(R.id.svga_times2)
    SVGAImageView mTimes2Siv;
    @BindView(R.id.svga_times3)
    SVGAImageView mTimes3Siv;
    @BindView(R.id.svga_times4)
    SVGAImageView mTimes4Siv;
    @BindView(R.id.pkv_board)
    PkBoardView mPkBoardPv;
    @BindView(R.id.psa_pk)
    PkStartAnim mPkStartPsa;
    @BindView(R.id.llv_love)
    LoveLikeLayout mLoveLl;
    @BindView(R.id.gv_guest)
    GuestView mGuestGv;
    @BindView(R.id.fl_guest_live)
    FrameLayout mGuestLiveFl;
    @BindView(R.id.iv_guest_live)
    AppCompatImageView mGuestLiveIv;
    @BindView(R.id.tv_guest_live_count)
    AppCompatTextView mGuestLiveCountTv;

    /**
     * Activity captured in readAnchorArgs. Several methods cast it to LivePushActivity or
     * LivePlayActivity depending on the mode.
     */
    FragmentActivity mHost;
    private Unbinder unbinder;
    /**
     * Read by handleTouchDismiss: when true, a touch only hides the soft keyboard and does nothing
     * else.
     */
    boolean keyboardShown;
    /**
     * Set by toggleInputPanel. Cleared by toggleInputPanel, hideEmojiAndShowInput and
     * handleTouchDismiss.
     */
    boolean emojiShown;
    private RelationViewModel relationViewModel;
    // 主播信息
    private Anchor anchor;
    // 是否已加载直播间信息
    private boolean entryLoaded;
    // 直播间的信息，未初始化时为null
    private LiveEntryData entryData;
    private boolean following;
    private UserViewModel userViewModel;
    /**
     * Created in initData. changeAnchor and onDestroyView clear all its pending messages and
     * runnables.
     */
    private TimerHandler timerHandler;
    /**
     * Latest audience count, from the entry data or a LIVE_AUDIENCE_CHANGE message. Forwarded to
     * AudienceDialog.
     */
    private long audienceCount;
    private SimpleAudienceAdapter audienceAdapter;
    // 游戏
    private ArrayList<Banner> games;
    /**
     * Kept so a banner click can map its position back to a target URL.
     */
    private List<Banner> banners;
    // PK
    private boolean pkActive;
    /**
     * PK phase: IDLE becomes PROCESS on the first board, SUMMARY on a win message, and IDLE again
     * in endPk or changeAnchor.
     */
    private PkData.State pkState = PkData.State.IDLE;
    /**
     * One BounceAnimator per combo lane index, created on first use in bounceComboCount.
     */
    private ArrayMap<Integer, BounceAnimator> comboCounters;
    /**
     * The three connection flags start true, so the reconnect banner stays hidden until a failure
     * is reported.
     */
    private boolean pushConnected = true;
    private boolean playerConnected = true;
    private boolean imConnected = true;
    private PkInvitedDialog pkInvitedDialog;
    private SVGAParser svgaParser;
    /**
     * Lane index to the stream id last returned by SoundPool.play, so stopSound can stop the sound
     * of a single lane.
     */
    private Map<Integer, Integer> soundStreams;
    private SoundPool soundPool;
    /**
     * Sample id of the combo sound, loaded once in initSoundPool.
     */
    private int soundId;
    /**
     * Last gift picked in the gift panel. When the gift dialog is cancelled, onGiftSent posts a
     * GiftSendEvent for it.
     */
    private Gift pendingGift;
    // 输入法状态监听
    private KeyboardWatcher softKeyboardWatcher;
    // 连麦
    private GuestLiveDialog guestLiveDialog;
    private boolean guestLiveActive;
    /**
     * Set by AcceptGuestLiveEvent. handlePkInvite consumes it to ignore exactly one PK invite.
     */
    private boolean skipNextPkInvite;
    private ConfirmDialog confirmDialog;
    /**
     * Guest currently shown in the guest tile. onChangeToGuestLiveViewEvent re-applies it.
     */
    private GuestLiveUser guestUser;

    /**
     * Passing a null anchor gives a host-mode fragment, because readAnchorArgs then reads null
     * back from the bundle.
     */
    public static LiveFragment createWithAnchor(Anchor anchor) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_ANCHOR, anchor);
        LiveFragment liveFragment = new LiveFragment();
        liveFragment.setArguments(bundle);
        return liveFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        comboCounters = new ArrayMap<>();
        readAnchorArgs();
        createTimerHandler();
        initViewModels();
        initAudienceList();
        createSvgaParser();
        initSoundPool();
        setupSoftKeyboardWatcher();
        observeStates();
    }

    @Override
    protected void initViews(View view) {
        unbinder = ButterKnife.bind(this, view);
        UiUtil.showView(getContext(), mLiveTopLl);
        if (isSelfLive()) {
            mGiftRd.setMaxGift(4);
        }
        mLoveLl.initResources();
        mReconnectTv.setSelected(true);
        mVipEntryLea.setOnUsernameClickListener(createUsernameListener());
        mGiftRd.setGiftAdapter(new GiftComboAdapter(this));
        mNotifyLnv.setOnViewClickListener(url -> LiveFragment.this.openUrl(url));
        setupAudienceRecycler();
        setupPubListeners();
        setupBanner();
        setupPkBoardListeners();
        setupEmojiListener();
        setupGuestListener();
    }

    @Override
    protected void initLogic() {
        setUnreadVisible(UnreadCountLiveData.getInstance().getValue().intValue());
        refreshUserInfo();
    }

    /**
     * 切换到另一个主播的直播间，未初始化时直接关闭页面
     */
    public void changeAnchor(Anchor newAnchor) {
        if (soundStreams == null) {
            if (mHost != null) {
                mHost.finish();
            }
        } else {
            stopAllSounds();
            soundStreams.clear();
            anchor = newAnchor;
            // Clearing this lets the next entry data for the new room run applyEntryData's
            // one-time steps again.
            entryLoaded = false;
            pkActive = false;
            pkState = PkData.State.IDLE;
            guestLiveActive = false;
            skipNextPkInvite = false;
            guestUser = null;
            pendingGift = null;
            timerHandler.removeCallbacksAndMessages(null);
            resetViews();
            initLogic();
        }
    }

    private void resetViews() {
        // resetPkLayout runs while pkActive is already false, so the banner margin and chat pane
        // height return to their non-PK values.
        resetPkLayout();
        mPkStartPsa.hide();
        mTimes1Siv.stopAnimation();
        mTimes2Siv.stopAnimation();
        mTimes3Siv.stopAnimation();
        mAudienceTv.setText(R.string.ranking_not_on_list);
        mIncomeTv.setText(R.string.ranking_not_on_list);
        mHourRankTv.setText(R.string.ranking_not_on_list);
        audienceAdapter.getData().clear();
        audienceAdapter.notifyDataSetChanged();
        mNotifyLnv.hide();
        mGiftRd.clear();
        mPubPv.clear();
        mVipEntryLea.hide();
        mGiftSiv.stopAndClear();
        mWebpWv.reset();
    }

    @OnClick({R.id.avatar_fl, R.id.guest_live_fl, R.id.more_iv, R.id.live_status_tv, R.id.pk_iv,
            R.id.audience_tv, R.id.hour_rank_tv, R.id.follow_iv, R.id.share_iv, R.id.gift_iv,
            R.id.boy_love_iv, R.id.game_iv, R.id.send_tv, R.id.input_edt, R.id.close_iv,
            R.id.income_tv, R.id.emoji_iv})
    void onClick(View v) {
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.avatar_fl:
                Analytics.getInstance().trackEvent(AnalyticsEvent.LIVE_ROOM_ANCHOR_AVATAR);
                // getAnchorUid gives the anchor's uid in viewer mode and the current user's uid in
                // host mode.
                showProfile(getLiveId(), getAnchorUid().longValue());
                break;
            case R.id.guest_live_fl:
                requestGuestLivePermissions();
                break;
            case R.id.more_iv:
                showAnchorMore();
                break;
            case R.id.live_status_tv:
                // Forwards to the activity's switchLine, on either the push or the play activity.
                notifyHostActivity();
                break;
            case R.id.pk_iv:
                onPkClick();
                break;
            case R.id.audience_tv:
                Analytics.getInstance().trackEvent(AnalyticsEvent.LIVE_ROOM_AUDIENCE);
                showAudienceDialog();
                break;
            case R.id.hour_rank_tv:
                showHourRankDialog();
                break;
            case R.id.follow_iv:
                Analytics.getInstance().trackEvent(AnalyticsEvent.LIVE_ROOM_FOLLOW);
                followAnchor();
                break;
            case R.id.share_iv:
                Analytics.getInstance().trackEvent(AnalyticsEvent.LIVE_ROOM_SHARE);
                // Copies a fixed link instead of opening the full share sheet, which
                // showShareDialog builds.
                ClipboardUtils.copy(mHost, "link", "http://site.example");
                ToastUtil.showShort(mHost, R.string.copied_to_clipboard);
                break;
            case R.id.gift_iv:
                Analytics.getInstance().trackEvent(AnalyticsEvent.LIVE_ROOM_GIFT_PANEL);
                showGiftDialog();
                break;
            case R.id.boy_love_iv:
                Analytics.getInstance().trackEvent(AnalyticsEvent.LIVE_ROOM_CHAT);
                showMsgDialog();
                break;
            case R.id.game_iv:
                onGameClick();
                break;
            case R.id.send_tv:
                trySendMessage();
                break;
            case R.id.tv_input:
                showInputBox();
                break;
            case R.id.close_iv:
                // The push and play activities' own leave steps (confirm for the host).
                if (mHost instanceof LivePushActivity) {
                    ((LivePushActivity) mHost).requestCloseLive();
                } else if (mHost instanceof LivePlayActivity) {
                    ((LivePlayActivity) mHost).quitRoom();
                }
                break;
            case R.id.input_edt:
                // Closes the emoji panel, if open, before raising the keyboard, so the two never
                // show together.
                hideEmojiAndShowInput();
                break;
            case R.id.income_tv:
                Analytics.getInstance().trackEvent(AnalyticsEvent.LIVE_ROOM_RANK);
                showRankDialog();
                break;
            case R.id.emoji_iv:
                toggleInputPanel();
                break;
        }
    }

    @OnTextChanged(R.id.input_edt)
    void onInputTextChanged(CharSequence charSequence, int start, int before, int count) {
        mSendTv.setEnabled(charSequence.length() > 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mGiftRd != null) {
            mGiftRd.resume();
        }
        if (mWebpWv != null) {
            mWebpWv.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mGiftRd != null) {
            mGiftRd.pause();
        }
        if (mWebpWv != null) {
            mWebpWv.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopAllSounds();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
        if (mLoveLl != null) {
            mLoveLl.stop();
        }
        if (mWebpWv != null) {
            mWebpWv.destroy();
        }
        if (mGiftRd != null) {
            mGiftRd.release();
            ((ViewGroup) mGiftRd.getParent()).removeAllViews();
            mGiftRd = null;
        }
        if (mNotifyLnv != null) {
            mNotifyLnv.release();
        }
        if (mPubPv != null) {
            mPubPv.release();
        }
        if (softKeyboardWatcher != null) {
            softKeyboardWatcher.release();
        }
        releaseSounds();
        if (mGiftSiv != null) {
            mGiftSiv.stopAndClear();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * 按下时收起键盘或表情面板，否则点赞。
     */
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            handleTouchDismiss();
        }
        return false;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> arg2) {
        mHost.runOnUiThread(() -> {
            dismissLoading();
            ToastUtil.showShortText(mHost, getString(R.string.share_succ));
        });
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        mHost.runOnUiThread(() -> {
            dismissLoading();
            ToastUtil.showShortText(mHost, t.getMessage());
        });
    }

    @Override
    public void onCancel(Platform platform, int action) {
        mHost.runOnUiThread(() -> {
            dismissLoading();
            ToastUtil.showShortText(mHost, getString(R.string.share_cancel));
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 100 is the one requestGuestLivePermissions uses and opens the guest dialog. Code
        // 200 opens the share dialog. Nothing happens if any permission is denied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (PermissionUtil.allGranted(grantResults)) {
            if (requestCode == 100) {
                showGuestLiveDialog();
            } else if (requestCode == 200) {
                showShareDialog();
            }
        }
    }

    /**
     * 收到即时消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onInstantMessage(InstantMessage message) {
        PayloadWrapper wrapper = MessageParser.parseMessage(message, MessageAction.LIVE);
        if (wrapper == null || !isSameAnchor(wrapper)) {
            return;
        }
        switch (wrapper.getPayloadType()) {
            case LIVE_FOLLOW_TIPS:
                handleFollowTips(wrapper);
                break;
            case LIVE_AUDIENCE_CHANGE:
                handleAudienceChange(wrapper);
                break;
            case LIVE_USER_ACTION:
            case LIVE_SYS_TEXT:
            case LIVE_USER_OTHER:
            case LIVE_USER_CHAT:
                // Action, system, misc and chat messages go straight to the chat pane without
                // local processing.
                mPubPv.addMessage(wrapper);
                break;
            case LIVE_USER_CAR:
                handleVipEntry(wrapper);
                break;
            case LIVE_USER_GIFT:
                handleGift(wrapper);
                break;
            case LIVE_HUODONG_WORLD:
                handleNotification(wrapper);
                break;
            case LIVE_DIAMOND_CHANGE:
                handleStatistics(wrapper);
                break;
            case LIVE_USER_GIFT_LUCK:
                handleLuckGift(wrapper);
                break;
            case LIVE_PK_INVITED:
                handlePkInvite(wrapper);
                break;
            case LIVE_PK_BEGIN:
            case LIVE_PK_BOARD:
                handlePkBoard(wrapper);
                break;
            case LIVE_PK_RUSH:
                handlePkRush(wrapper);
                break;
            case LIVE_PK_WIN:
                handlePkWin(wrapper);
                break;
            case LIVE_PK_END:
                endPk();
                break;
            case LIVE_WARN:
                handleWarn(wrapper);
                break;
            case LIVE_RTC_COUNT:
                handleGuestCount(wrapper);
                break;
            case LIVE_RTC_HELO:
            case LIVE_RTC_ACCEPT:
                handleGuestHello(wrapper);
                break;
            case LIVE_RTC_BOARD:
                handleGuestBoard(wrapper);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onFollowAnchor(FollowEvent event) {
        if (event.isFollowed()) {
            following = true;
            mFollowIv.setVisibility(View.GONE);
            mPubPv.highlightFollowTips();
            maybeRemindLive();
        } else {
            following = false;
            mFollowIv.setVisibility(View.VISIBLE);
            mPubPv.highlightFollowTips();
            maybeRemindLive();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onQuitPk(PkEndEvent event) {
        endPk();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onClickGift(GiftClickEvent event) {
        pendingGift = event.getGift();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onComboFinishedEvent(ComboFinishedEvent event) {
        if (pendingGift != null) {
            pendingGift.setLoopId(null);
        }
    }

    /**
     * 新建Fragment时，读取从外部传递过来的主播信息
     */
    private void readAnchorArgs() {
        mHost = getActivity();
        Bundle args = getArguments();
        if (args != null) {
            anchor = args.getParcelable(KEY_ANCHOR);
        }
    }

    private void showAnchorMore() {
        // Mirroring is offered only when neither a guest session nor a PK is running. Each option
        // dismisses the sheet before acting. The camera and AnchorOptionTwoEvent options are
        // posted on EventBus for the push activity side to handle.
        boolean mirrorEnabled = !guestLiveActive && !pkActive;
        AnchorMoreDialog dialog = AnchorMoreDialog.newInstance();
        dialog.setMirrorEnabled(mirrorEnabled);
        dialog.setFirstClickListener(v -> {
            dialog.dismissAllowingStateLoss();
            showBeautyDialog();
        });
        dialog.setSecondClickListener(v -> {
            dialog.dismissAllowingStateLoss();
            showEffectDialog();
        });
        dialog.setThirdClickListener(v -> {
            dialog.dismissAllowingStateLoss();
            EventBus.getDefault().post(new CameraSwitchEvent());
        });
        dialog.setFourthClickListener(v -> {
            dialog.dismissAllowingStateLoss();
            EventBus.getDefault().post(new AnchorOptionTwoEvent());
        });
        dialog.show(getChildFragmentManager(), "anchorMoreDialog");
    }

    private void showGuestUnsupported() {
        ConfirmDialog dialog = ConfirmDialog.newInstance(true);
        dialog.setMessage(getString(R.string.anchor_guest_live_unsupport));
        dialog.setCancelVisible(false);
        dialog.setOkListener(v1 -> dialog.dismissAllowingStateLoss());
        dialog.show(getChildFragmentManager(), "guestLiveUnsupportedDialog");
    }

    private void requestGuestLivePermissions() {
        // Only the host is refused during a PK. A viewer may still open the guest dialog while the
        // anchor is in a PK.
        if (pkActive && isSelfLive()) {
            // PK中的主播，不能连麦
            showGuestUnsupported();
            return;
        }
        String[] permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        if (PermissionUtil.hasPermissions(mHost, permissions)) {
            showGuestLiveDialog();
        } else {
            PermissionUtil.requestPermissions(this, permissions, 100);
        }
    }

    private void showGuestLiveDialog() {
        // One dialog instance is reused. Its host-or-viewer mode is fixed at creation, while the
        // live id is refreshed on each show because changeAnchor can change it. isAdded prevents
        // adding it twice.
        if (guestLiveDialog == null) {
            guestLiveDialog = GuestLiveDialog.newInstance(isSelfLive());
        }
        guestLiveDialog.setHostUid(getLiveId());
        if (!guestLiveDialog.isAdded()) {
            guestLiveDialog.show(getChildFragmentManager(), "guestLiveDialog");
        }
    }

    private void showAudienceDialog() {
        // Does nothing until entry data has arrived. It expects LiveFull, Live and LiveDetail to
        // be present in that data.
        if (entryData == null) {
            return;
        }
        LiveFull liveFull = entryData.getLiveFull();
        Live live = liveFull.getLive();
        LiveDetail liveDetail = liveFull.getLiveDetail();
        long liveId = live.getLiveId();
        int adminLimit = liveDetail.getAdminLimit();
        AudienceDialog.newInstance(isSelfLive(), liveId, audienceCount, adminLimit).show(getChildFragmentManager(), "audienceDialog");
    }

    private void showHourRankDialog() {
        HourRankDialog.newInstance(getLiveId(), isSelfLive()).show(getChildFragmentManager(), "hourRankDialog");
    }

    private void initAudienceList() {
        // Clicks open the profile of the tapped audience member, then log the analytics event.
        audienceAdapter = new SimpleAudienceAdapter();
        audienceAdapter.setOnItemClickListener((adapter, view, position) -> {
            onAudienceClick(position);
            Analytics.getInstance().trackEvent(AnalyticsEvent.LIVE_ROOM_AUDIENCE_AVATAR);
        });
    }

    private void setupAudienceRecycler() {
        // Horizontal row of audience avatars with a 5dp divider drawn in the light grey color.
        int colorFFF5F5F5 = getResources().getColor(R.color.colorFFF5F5F5);
        mAudienceRv.setLayoutManager(new LinearLayoutManager(mHost, LinearLayoutManager.HORIZONTAL, false));
        mAudienceRv.addItemDecoration(new LinearItemDecoration(mHost, 0, DensityUtils.dp2px(5), colorFFF5F5F5));
        mAudienceRv.setAdapter(audienceAdapter);
    }

    private void updateBanners() {
        // An empty or null banner list hides the carousel. Otherwise the image URLs are collected
        // in list order, so carousel position i matches banners.get(i).
        banners = entryData.getBanners();
        if (banners == null || banners.isEmpty()) {
            mBanner.setVisibility(View.GONE);
        } else {
            List<String> images = new ArrayList<>();
            for (Banner banner : banners) {
                images.add(banner.getImgUrl());
            }
            mBanner.setVisibility(View.VISIBLE);
            mBanner.setImages(images);
            mBanner.start();
        }
    }

    private void setupBanner() {
        mBanner.setImageLoader(new LiveBannerImageLoader());
        // Bounds-checks against the current list because applyLiveOnData can replace banners while
        // the carousel still shows older images.
        mBanner.setOnBannerListener(position -> {
            if (banners == null || banners.isEmpty()) {
                return;
            }
            if (position >= banners.size()) {
                return;
            }
            PageRouter.open(this, banners.get(position).getMangoUrl());
        });
    }

    private void openUrl(String url) {
        // In host mode notification links are ignored, so the broadcaster is not taken away from
        // the push screen.
        if (isSelfLive()) {
            return;
        }
        PageRouter.open(this, url);
    }

    private void updateGameEntry() {
        // Zero games hides the entry. Exactly one shows that game's image and opens it directly
        // (see onGameClick). More than one shows the generic more icon and opens a panel.
        games = (ArrayList<Banner>) entryData.getGames();
        if (games == null || games.isEmpty()) {
            mGameIv.setVisibility(View.GONE);
            return;
        }
        mGameIv.setVisibility(View.VISIBLE);
        if (games.size() == 1) {
            Banner banner = games.get(0);
            MangoImageLoader build = new MangoImageLoader.ImageLoaderBuilder(mHost).build();
            build.display(banner.getImgUrl(), mGameIv);
        } else {
            mGameIv.setImageResource(R.drawable.icon_more);
        }
    }

    private void maybeRemindLive() {
        // Prompts only when the remind setting is on, the user follows the anchor, and system
        // notifications are off. The repo records the remind before the dialog is shown.
        NotificationOpenRemindRepo manager = new NotificationOpenRemindRepo();
        if (!manager.liveRemindEnabled()) {
            return;
        }
        if (!following) {
            // 用户不是主播的关注用户
            return;
        }
        if (!AppUtil.isNotificationEnabled(mHost)) {
            manager.recordLiveRemind();
            showNotifyConfirm();
        }
    }

    private void showNotifyConfirm() {
        // Builds the dialog once and reuses it. Its OK button opens the system notification
        // settings. The isAdded check stops a second show while it is already on screen.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog();
            confirmDialog.setMessage(getString(R.string.notification_permission_denied));
            confirmDialog.setCancelVisible(false);
            confirmDialog.setOkListener(view -> {
                confirmDialog.dismissAllowingStateLoss();
                AppUtil.openNotificationSettings(mHost);
            });
        }
        if (!confirmDialog.isAdded()) {
            confirmDialog.show(getChildFragmentManager(), "confirmDialog");
        }
    }

    private void hideEmojiAndShowInput() {
        if (emojiShown) {
            emojiShown = false;
            hideEmojiPanel();
        }
        showInputBox();
    }

    private void trySendMessage() {
        // Sending is refused with a toast when a local record marks this uid as muted in this
        // live. The input is cleared only after a message is actually sent.
        Analytics.getInstance().trackEvent(AnalyticsEvent.LIVE_ROOM_PUB_SEND);
        long uid = UserManager.getInstance().getUser().getUid();
        LiveForbidRecordManager entity = new LiveForbidRecordManager();
        if (entity.hadForbidden(uid, getLiveId())) {
            ToastUtil.showShort(mHost, R.string.message_send_forbid);
        } else {
            sendChatText();
            mInputEdt.getText().clear();
        }
    }

    private boolean isSelfLive() {
        // Host mode is marked purely by the absence of an anchor argument.
        return anchor == null;
    }

    private void observeStates() {
        // The host observes only push state and a viewer only player and RTC state. The other flag
        // therefore stays at its initial true, and updateReconnectTip can test pushConnected &&
        // playerConnected in both modes.
        UnreadCountLiveData.getInstance().observe(this, integer -> setUnreadVisible(integer));
        IMStateLiveData.getInstance().observe(this, imState -> onImStateChanged(imState));
        if (isSelfLive()) {
            LivePushStateLiveData.getInstance().observe(this, state -> onPushStateChanged(state));
        } else {
            LivePlayerStateLiveData.getInstance().observe(this, state -> onPlayerStateChanged(state));
            LiveRtcConnectionStateLiveData.getInstance().observe(this, state -> onRtcStateChanged(state));
        }
    }

    private void initViewModels() {
        // Relation and user models are scoped to this fragment. LiveViewModel comes from the
        // activity, so its entry and live-on data are shared with it.
        relationViewModel = ViewModelProviders.of(this).get(RelationViewModel.class);
        userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);
        LiveViewModel liveViewModel = ViewModelProviders.of(mHost).get(LiveViewModel.class);
        liveViewModel.getLiveOnLiveData().observe(this, liveOnData -> applyLiveOnData(liveOnData));
        liveViewModel.getTicketEntryLiveData().observe(this, entryData -> applyEntryData(entryData));
    }

    private void applyEntryData(LiveEntryData entryData) {
        // The first emission per anchor is applied. Later ones are ignored until changeAnchor
        // clears entryLoaded. Tips are scheduled here, so they start only after the room data is
        // known.
        if (entryLoaded) {
            return;
        }
        entryLoaded = true;
        this.entryData = entryData;
        maybeRemindLive();
        scheduleTipMessages();
        updateLiveStats();
        updateBanners();
        updateGameEntry();
    }

    private void applyLiveOnData(LiveOnData liveOnData) {
        // Unlike applyEntryData, this runs on every emission and schedules no tips. It replaces
        // entryData and redraws stats, banners and games.
        entryData = liveOnData.getEntryData();
        updateLiveStats();
        updateBanners();
        updateGameEntry();
        // setPkIconVisible(true) hides the icon, so a live reporting secret() as true shows no PK
        // button.
        setPkIconVisible(liveOnData.secret());
    }

    /**
     * 设置直播的统计数据
     */
    private void updateLiveStats() {
        // Missing LiveFull or Live leaves the counters as they are. Otherwise the audience count
        // is stored for AudienceDialog, and both numbers are shown through NumberFormatUtils.
        LiveFull liveFull = entryData.getLiveFull();
        if (liveFull == null) {
            return;
        }
        Live live = liveFull.getLive();
        if (live == null) {
            return;
        }
        audienceCount = live.getAudienceCount();
        mAudienceTv.setText(NumberFormatUtils.format(audienceCount));
        mIncomeTv.setText(NumberFormatUtils.format(live.getDiamondSum()));
    }

    private void refreshUserInfo() {
        // Host mode shows the more button and the user's own header, with no gift or follow
        // button. Viewer mode shows the gift button, the anchor's header, and the follow state
        // read from the play activity's anchor.
        if (isSelfLive()) {
            mGiftIv.setVisibility(View.GONE);
            mMoreIv.setVisibility(View.VISIBLE);
            mFollowIv.setVisibility(View.GONE);
            User user = UserManager.getInstance().getUser();
            updateUserHeader(user.getShortId(), user.getName(), user.getAvatar());
        } else {
            mGiftIv.setVisibility(View.VISIBLE);
            mMoreIv.setVisibility(View.GONE);
            UserBase userBase = anchor.getUserBase();
            updateUserHeader(userBase.getShortId(), userBase.getName(), userBase.getAvatar());
            updateFollowState(((LivePlayActivity) getActivity()).getAnchor().getRelation());
        }
    }

    private void scheduleTipMessages() {
        // Delays from the moment entry data lands: the open-VIP tip at 3 s, and only for users
        // with no VIP level; the send-text tip at 15 s; the gift tip at 25 s; the follow prompt at
        // 30 s.
        timerHandler.sendEmptyMessageDelayed(TimerHandler.TIMER_SEND_NOTICE, 25000L);
        timerHandler.sendEmptyMessageDelayed(TimerHandler.TIMER_SHOW_SEND_TEXT_TIPS, 15000L);
        timerHandler.sendEmptyMessageDelayed(TimerHandler.TIMER_SHOW_FOLLOW_TIPS, 30000L);
        if (UserManager.getInstance().getUser().getVipLevelEnum() == null) {
            timerHandler.sendEmptyMessageDelayed(TimerHandler.TIMER_SEND_OPEN_VIP_TIPS, 3000L);
        }
    }

    private void showSendTextTips() {
        // A wrapper with only a type and no payload. The chat pane renders it as a clickable tip,
        // and setupPubListeners wires what the click does.
        PayloadWrapper wrapper = new PayloadWrapper();
        wrapper.setPayloadType(PayloadType.LIVE_SEND_TEXT_TIPS);
        mPubPv.addMessage(wrapper);
    }

    private void sendGiftTips() {
        PayloadWrapper wrapper = new PayloadWrapper();
        wrapper.setPayloadType(PayloadType.LIVE_SEND_GIFT_TIPS);
        mPubPv.addMessage(wrapper);
    }

    private void sendOpenVipTips() {
        PayloadWrapper wrapper = new PayloadWrapper();
        wrapper.setPayloadType(PayloadType.LIVE_OPEN_VIP_TIPS);
        mPubPv.addMessage(wrapper);
    }

    private void onPkClick() {
        // PK
        Analytics.getInstance().trackEvent(AnalyticsEvent.LIVE_ROOM_PK);
        if (guestLiveActive) {
            showPkUnsupported();
        } else {
            switch (pkState) {
                case IDLE:
                    showMyPkDialog();
                    break;
                case PROCESS:
                case SUMMARY:
                    showPkProcessDialog();
                    break;
            }
        }
    }

    private void showMyPkDialog() {
        MyPkDialog.newInstance(getLiveId()).show(getChildFragmentManager(), "myPkDialog");
    }

    private void showPkProcessDialog() {
        PkProcessDialog.newInstance(getLiveId()).show(getChildFragmentManager(), "pkProcessDialog");
    }

    private void showPkUnsupported() {
        ConfirmDialog dialog = ConfirmDialog.newInstance(true);
        dialog.setMessage(getString(R.string.anchor_pk_unsupport));
        dialog.setCancelVisible(false);
        dialog.setOkListener(v1 -> dialog.dismissAllowingStateLoss());
        dialog.show(getChildFragmentManager(), "pkUnsupportedDialog");
    }

    private void setPkIconVisible(boolean visible) {
        // The argument hides the icon when true. applyLiveOnData passes the live's secret flag.
        mPkIv.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    private void onAudienceClick(int position) {
        // Opens the profile for the adapter item at the tapped position.
        LiveSimpleUser liveSimpleUser = audienceAdapter.getItem(position);
        showProfile(getLiveId(), liveSimpleUser.getUid());
    }

    private void onGameClick() {
        // Mirrors updateGameEntry: a single game opens its URL directly, and any other count opens
        // the panel with the full list.
        if (games.size() == 1) {
            PageRouter.open(this, games.get(0).getMangoUrl());
        } else {
            GamePanelDialog.newInstance(games).show(getChildFragmentManager(), "gamePanelDialog");
        }
    }

    final long getLiveId() {
        // The host's live id comes from entry data, so it is 0 until that data arrives. A viewer's
        // comes from the anchor argument. A missing Live also yields 0.
        Live live;
        if (isSelfLive()) {
            live = entryData != null ? entryData.getLiveFull().getLive() : null;
        } else {
            live = anchor.getLive();
        }
        return live != null ? live.getLiveId() : 0L;
    }

    private String getShareImage() {
        // Share image: the host's own avatar, or an empty string with no logged-in user. A viewer
        // gets the anchor's live cover.
        if (isSelfLive()) {
            User user = UserManager.getInstance().getUser();
            if (user != null) {
                return user.getAvatar();
            }
            return "";
        }
        return anchor.getLive().getCover();
    }

    /**
     * Returns null in host mode with no logged-in user. showShareDialog unboxes it for the title.
     */
    private Long getDisplayShortId() {
        if (isSelfLive()) {
            User user = UserManager.getInstance().getUser();
            if (user != null) {
                return user.getShortId();
            }
            return null;
        }
        return anchor.getUserBase().getShortId();
    }

    private String getDisplayName() {
        if (isSelfLive()) {
            User user = UserManager.getInstance().getUser();
            if (user != null) {
                return user.getName();
            }
            return "";
        }
        return anchor.getUserBase().getName();
    }

    final void restoreOperateBar() {
        // Collapses the send row and brings the bottom operation bar back. Both views are
        // null-checked.
        if (mSendLl != null) {
            mSendLl.setVisibility(View.GONE);
        }
        if (mOperateRl != null) {
            mOperateRl.setVisibility(View.VISIBLE);
        }
    }

    private void handleFollowTips(PayloadWrapper wrapper) {
        // Stamps the local follow state onto the tip before it is queued, so the tip renders as
        // followed or not for this viewer.
        LiveFollow liveFollow = (LiveFollow) wrapper.getPayload();
        liveFollow.setFollowed(following);
        mPubPv.addMessage(wrapper);
    }

    private void handleVipEntry(PayloadWrapper wrapper) {
        LiveVipEntry entry = (LiveVipEntry) wrapper.getPayload();
        mVipEntryLea.enqueue(entry);
    }

    private void handleGift(PayloadWrapper wrapper) {
        // Every gift enters the combo lane. A WebP animation, if present, wins over SVGA, so a
        // single gift never queues both. Text appears in the chat pane only when the gift asks for
        // it.
        LiveGift liveGift = (LiveGift) wrapper.getPayload();
        mGiftRd.addGift(new GiftCombo(liveGift));
        if (!TextUtils.isEmpty(liveGift.getWebpUrl())) {
            WebpView.WebpItem webpItem = new WebpView.WebpItem(liveGift.getWebpUrl(), liveGift.getWebpMillisecond());
            mWebpWv.enqueue(webpItem);
        } else if (!TextUtils.isEmpty(liveGift.getSvgaUrl())) {
            mGiftSiv.addAnimation(liveGift.getSvgaUrl());
        }
        // 公聊文字
        if (liveGift.showInPub()) {
            mPubPv.addMessage(wrapper);
        }
    }

    private void handleWarn(PayloadWrapper wrapper) {
        // The warning's text is resolved for the current locale before it is shown in a dialog
        // that has only an OK button.
        LiveText warm = (LiveText) wrapper.getPayload();
        PubView.resolveI18n(warm);
        ConfirmDialog dialog = ConfirmDialog.newInstance(true);
        dialog.setMessage(warm.getText());
        dialog.setCancelVisible(false);
        dialog.setOkListener(v1 -> dialog.dismissAllowingStateLoss());
        dialog.show(getChildFragmentManager(), "warmDialog");
    }

    /**
     * 处理幸运礼物中奖通知
     */
    private void handleLuckGift(PayloadWrapper wrapper) {
        // Converts the lucky-gift win into the common notification model so it shares the banner
        // queue with LIVE_HUODONG_WORLD messages.
        LiveLuckGift winner = (LiveLuckGift) wrapper.getPayload();
        mNotifyLnv.enqueueNotification(winner.toLiveNotification());
    }

    private void handleNotification(PayloadWrapper wrapper) {
        LiveNotification notification = (LiveNotification) wrapper.getPayload();
        mNotifyLnv.enqueueNotification(notification);
    }

    private void handleStatistics(PayloadWrapper wrapper) {
        // Income is formatted as given. The hour rank is capped for display. For example, 31 shows
        // "30+", 0 or a negative shows the not-on-list string, and 7 shows "7".
        LiveStatistics statistics = (LiveStatistics) wrapper.getPayload();
        mIncomeTv.setText(NumberFormatUtils.format(statistics.getIncome()));
        int hourRank = statistics.getHourRank();
        if (hourRank > 30) {
            mHourRankTv.setText("30+");
        } else if (hourRank <= 0) {
            mHourRankTv.setText(R.string.ranking_not_on_list);
        } else {
            mHourRankTv.setText(String.valueOf(hourRank));
        }
    }

    private void handleAudienceChange(PayloadWrapper wrapper) {
        // The count and the visible avatar list are both replaced wholesale by the message
        // contents.
        LiveAudience liveAudience = (LiveAudience) wrapper.getPayload();
        audienceCount = liveAudience.getCount();
        mAudienceTv.setText(NumberFormatUtils.format(audienceCount));
        audienceAdapter.setNewData(liveAudience.getAudiences());
    }

    private void createTimerHandler() {
        // The Handler binds to the looper of the thread that creates it, so initData must run on
        // the main thread for the tips to run there.
        timerHandler = new TimerHandler(this);
    }

    private void setUnreadVisible(int count) {
        // Any positive unread count shows the dot. Zero or less hides it.
        mUnreadCountIv.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    private void onImStateChanged(IMState state) {
        // Only success and failure change the flag. Any other state keeps the previous value, but
        // the banner is still re-evaluated.
        switch (state) {
            case CONNECT_SUCCESS:
                imConnected = true;
                break;
            case CONNECT_FAIL:
                imConnected = false;
                break;
        }
        updateReconnectTip();
    }

    private void updateReconnectTip() {
        // With video meaning push for the host and player for a viewer: IM and video both down
        // gives a dark-red banner, only IM down gives a red one, only video down gives a yellow
        // one, and all up hides it. All three banners use the same text.
        if ((!pushConnected || !playerConnected) && !imConnected) {
            mReconnectTv.setVisibility(View.VISIBLE);
            mReconnectTv.setText(R.string.line_connection_fail);
            mReconnectTv.setBackgroundResource(R.drawable.shape_dark_red_radius90);
        } else if (pushConnected && playerConnected && !imConnected) {
            mReconnectTv.setVisibility(View.VISIBLE);
            mReconnectTv.setText(R.string.line_connection_fail);
            mReconnectTv.setBackgroundResource(R.drawable.shape_red_radius90);
        } else if ((!pushConnected || !playerConnected) && imConnected) {
            mReconnectTv.setVisibility(View.VISIBLE);
            mReconnectTv.setText(R.string.line_connection_fail);
            mReconnectTv.setBackgroundResource(R.drawable.shape_yellow_radius90);
        } else {
            mReconnectTv.setVisibility(View.GONE);
        }
    }

    private void onPushStateChanged(LivePushState state) {
        // Success and reconnect success mark the push as up. Lost, failed and reconnect failed
        // mark it down. Other states leave the flag as it is.
        switch (state) {
            case CONNECT_SUCCEED:
            case RECONNECT_SUCCEED:
                pushConnected = true;
                break;
            case CONNECT_LOST:
            case CONNECT_FAILED:
            case RECONNECT_FAILED:
                pushConnected = false;
                break;
        }
        updateReconnectTip();
    }

    private void onPlayerStateChanged(LivePlayerState state) {
        switch (state) {
            case PLAY_SUCCESS:
                playerConnected = true;
                break;
            case PLAY_FAIL:
                playerConnected = false;
                break;
        }
        updateReconnectTip();
    }

    private void onRtcStateChanged(Integer state) {
        // Ignored outside a guest session. Codes 1 to 5 each pick a tip string for the guest tile.
        // Other codes leave the current tip visible. After code 3, a hide is posted on
        // timerHandler 1 s later, so changeAnchor and onDestroyView cancel it with the other timer
        // messages.
        if (!guestLiveActive) {
            // 未处于连麦状态，不显示连接状态
            return;
        }
        mGuestGv.setConnectionStateVisible(true);
        switch (state) {
            case 1:
                mGuestGv.setConnectionStateTips(R.string.network_connection_disconnected);
                break;
            case 2:
                mGuestGv.setConnectionStateTips(R.string.network_connection_connecting);
                break;
            case 3:
                // 连接成功后一秒隐藏状态提示
                mGuestGv.setConnectionStateTips(R.string.network_connection_connected);
                timerHandler.postDelayed(() -> mGuestGv.setConnectionStateVisible(false), 1000L);
                break;
            case 4:
                mGuestGv.setConnectionStateTips(R.string.network_connection_reconnecting);
                break;
            case 5:
                mGuestGv.setConnectionStateTips(R.string.network_connection_failed);
                break;
        }
    }

    private void createSvgaParser() {
        svgaParser = new SVGAParser(mHost);
    }

    private void initSoundPool() {
        // maxStreams is 1, so at most one combo sound plays at a time. load is asynchronous, and
        // SoundPool.play returns 0 if called before the sample is ready.
        soundStreams = new HashMap<>();
        AudioAttributes.Builder builder = new AudioAttributes.Builder();
        AudioAttributes audioAttributes = builder.setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();
        SoundPool.Builder builder1 = new SoundPool.Builder();
        soundPool = builder1.setMaxStreams(1).setAudioAttributes(audioAttributes).build();
        soundId = soundPool.load(mHost, R.raw.times_num_sound, 0);
    }

    private void playTimesSvga(long theUserId, int times, SVGAImageView timesSiv, boolean loop, int index) {
        // Does nothing without a logged-in user. At a combo end (loop false) for another sender,
        // the lane's animation and sound are stopped. Counts of 1..99 are shown as text by
        // updateComboCountText, so here they only stop the SVGA. For example, 150 from yourself
        // plays the multiplier SVGA and the sound, 150 from someone else plays the SVGA silently,
        // and 50 stops both.
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        long selfUid = user.getUid();
        if (!loop && theUserId != selfUid) {
            timesSiv.stopAnimation();
            stopSound(index);
        }
        if (times <= 0) {
            return;
        }
        if (times < 100) {
            timesSiv.stopAnimation();
            stopSound(index);
            return;
        }
        svgaParser.decodeFromAssets("svga/times.svga", new NumberTextSvgaCallback(this, timesSiv, times));
        if (theUserId == selfUid) {
            playEffectSound(index);
        }
    }

    private void updateComboTimes(int index, GiftCombo combo, boolean loop) {
        // The host's lane allows four combos. Host index 0 has no multiplier view, so it is
        // skipped, and indexes 1..3 use views 2..4. In viewer mode indexes 0..2 use views 1..3,
        // and index 3 is skipped.
        int times = combo.getTimes();
        long theUserId = combo.getTheUserId();
        if (isSelfLive()) {
            if (index == 1) {
                playTimesSvga(theUserId, times, mTimes2Siv, loop, index);
            } else if (index == 2) {
                playTimesSvga(theUserId, times, mTimes3Siv, loop, index);
            } else if (index == 3) {
                playTimesSvga(theUserId, times, mTimes4Siv, loop, index);
            }
        } else {
            if (index == 0) {
                playTimesSvga(theUserId, times, mTimes1Siv, loop, index);
            } else if (index == 1) {
                playTimesSvga(theUserId, times, mTimes2Siv, loop, index);
            } else if (index == 2) {
                playTimesSvga(theUserId, times, mTimes3Siv, loop, index);
            }
        }
    }

    private void updateComboCountText(int index, int combo, AppCompatTextView comboCountTv) {
        // Counts from 1 to 99 show as formatted text with a bounce. For example, 42 shows the
        // value_times text for 42. Counts of 100 or more, and 0 or less, hide the text, leaving
        // 100+ to the SVGA multiplier.
        if (combo >= 100 || combo <= 0) {
            comboCountTv.setVisibility(View.GONE);
        } else {
            comboCountTv.setVisibility(View.VISIBLE);
            comboCountTv.setText(String.format(mHost.getString(R.string.value_times), combo));
            bounceComboCount(index, comboCountTv);
        }
    }

    private void playComboAnim(int index, View comboView, AppCompatTextView comboCountTv) {
        // The combo view's exit animation starts 500 ms late so the final count stays readable.
        // The listener receives the count view and lane index.
        Animation outAnim = RewardAnimations.createComboOutAnimation(mHost);
        outAnim.setStartOffset(500L);
        outAnim.setAnimationListener(new ViewVisibilityAnimListener(this, comboCountTv, index));
        comboView.startAnimation(outAnim);
    }

    void bounceComboCount(int index, AppCompatTextView comboCountTv) {
        // Reuses one animator per lane index, so repeated bounces on the same lane go through the
        // same BounceAnimator.
        BounceAnimator bounceAnimator = comboCounters.get(index);
        if (bounceAnimator == null) {
            bounceAnimator = new BounceAnimator();
            comboCounters.put(index, bounceAnimator);
        }
        bounceAnimator.playScaleBounce(comboCountTv);
    }

    private PubTextView.UsernameClickListener createUsernameListener() {
        // Shared by the VIP entry banner and the chat pane. Tapping a name opens that user's
        // profile in the current live.
        return userId -> {
            showProfile(getLiveId(), userId);
            Analytics.getInstance().trackEvent(AnalyticsEvent.LIVE_ROOM_PUB_USERNAME);
        };
    }

    private void onGiftSent() {
        // Runs when the gift dialog is cancelled. Nothing is posted if no gift was picked.
        if (pendingGift != null) {
            EventBus.getDefault().post(new GiftSendEvent(pendingGift));
        }
    }

    private void setupSoftKeyboardWatcher() {
        // Watches the activity's decor view. The watcher is released in onDestroyView.
        softKeyboardWatcher = new KeyboardWatcher(mHost);
        softKeyboardWatcher.attach(mHost.getWindow().getDecorView(), new LiveKeyboardListener(this));
    }

    /**
     * 播放连击数的音效
     */
    private void playEffectSound(int index) {
        // Plays at the music stream's current volume as a fraction of its maximum. For example,
        // volume 6 of 15 gives 0.4 on both channels. The stream id is stored under the lane index
        // so stopSound can end that lane's sound alone.
        AudioManager audioManager = (AudioManager) mHost.getSystemService(Context.AUDIO_SERVICE);
        float max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // 获取当前音量
        float current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float trim = current / max;
        int streamId = soundPool.play(soundId, trim, trim, 0, 0, 1.0f);
        soundStreams.put(index, streamId);
    }

    void showProfile(long liveId, long userId) {
        // Shared by audience, chat, PK board and combo clicks. GiftComboAdapter also calls it
        // through its weak reference.
        ProfileDialog.newInstance(liveId, userId).show(getChildFragmentManager(), "profileDialog");
    }

    /**
     * 停止播放连击数的音效
     */
    private void stopSound(int index) {
        // A lane that never played a sound has no entry and is skipped.
        Integer streamId = soundStreams.get(index);
        if (streamId != null) {
            soundPool.stop(streamId);
        }
    }

    private void stopAllSounds() {
        // Stops every stored stream but keeps the map. changeAnchor clears it afterwards, and
        // releaseSounds clears it on destroy.
        for (Integer streamId : soundStreams.values()) {
            if (streamId != null) {
                soundPool.stop(streamId);
            }
        }
    }

    private void releaseSounds() {
        // After release the pool cannot play again, so this belongs only in onDestroyView.
        soundStreams.clear();
        soundPool.release();
    }

    private void setupEmojiListener() {
        mEmojiView.setOnEmojiListener(new LiveEmojiListener(this));
    }

    private void toggleInputPanel() {
        // Switches between the keyboard and the emoji panel in place. The cursor is hidden while
        // emoji are shown so the field does not look editable, and the keyboard is hidden before
        // the panel opens.
        if (emojiShown) {
            // 正在显示表情面板，切换到输入框
            emojiShown = false;
            mInputEdt.setCursorVisible(true);
            hideEmojiPanel();
            KeyboardUtils.showSoftInput(mHost, mInputEdt);
        } else {
            // 正在显示输入框，切换到表情面板
            emojiShown = true;
            mInputEdt.setCursorVisible(false);
            KeyboardUtils.hideSoftInput(mHost, mInputEdt);
            showEmojiPanel();
        }
    }

    private void showEmojiPanel() {
        // The emoji tabs are set up with the child fragment manager every time the panel is shown.
        mEmojiView.setVisibility(View.VISIBLE);
        mEmojiView.setupTabs(getChildFragmentManager());
    }

    private void showMsgDialog() {
        MsgDialog.newInstance(getLiveId()).show(getChildFragmentManager(), "msgDialog");
    }

    private void handleTouchDismiss() {
        // Priority on touch: an open keyboard is hidden first. Otherwise an open emoji panel
        // collapses the whole input row, restores the operation bar and posts
        // InputPanelEvent(false). Only when neither is open does the touch add a heart.
        if (keyboardShown) {
            KeyboardUtils.hideSoftInput(mHost, mInputEdt);
        } else if (emojiShown) {
            emojiShown = false;
            mSendLl.setVisibility(View.GONE);
            mEmojiView.setVisibility(View.GONE);
            mOperateRl.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new InputPanelEvent(false));
        } else {
            mLoveLl.queueHeart();
        }
    }

    private void notifyHostActivity() {
        // Both activities expose their own switchLine. Any other host, or no host, is ignored.
        if (mHost == null) {
            return;
        }
        if (mHost instanceof LivePushActivity) {
            ((LivePushActivity) mHost).switchLine();
        } else if (mHost instanceof LivePlayActivity) {
            ((LivePlayActivity) mHost).switchLine();
        }
    }

    final void hideOperateBar() {
        // Counterpart of restoreOperateBar. It hides only the bar, with no null check.
        mOperateRl.setVisibility(View.GONE);
    }

    private void showFollowRemind() {
        // Fired by the 30 s timer. Skipped in host mode and when the viewer already follows the
        // anchor.
        if (!following && !isSelfLive()) {
            FollowRemindDialog.newInstance(((LivePlayActivity) getActivity()).getAnchor()).show(getChildFragmentManager(), "followRemindDialog");
        }
    }

    private void hideEmojiPanel() {
        mEmojiView.setVisibility(View.GONE);
    }

    private void showInputBox() {
        // Shows the send row, focuses the field, and asks for the soft keyboard.
        mSendLl.setVisibility(View.VISIBLE);
        mInputEdt.setCursorVisible(true);
        mInputEdt.requestFocus();
        KeyboardUtils.showSoftInput(mHost, mInputEdt);
    }

    private void sendChatText() {
        // The text is trimmed before sending. The target pairs the current user's uid with
        // getAnchorUid().
        String text = mInputEdt.getText().toString().trim();
        LiveSendBody payload = new LiveSendBody(text);
        long uid = UserManager.getInstance().getUser().getUid();
        LiveChatTarget target = new LiveChatTarget(uid, getAnchorUid().longValue());
        ImClient.sendMessage(target, payload.toString());
    }

    private void showGiftDialog() {
        // The recipient is the anchor's uid. refreshUserInfo shows the gift button only in viewer
        // mode. Cancelling the dialog triggers onGiftSent.
        GiftDialog dialog = GiftDialog.newInstance(getLiveId(), anchor.getUserBase().getUid(), "live", true);
        dialog.setOnCancelListener(dialog1 -> onGiftSent());
        dialog.show(getChildFragmentManager(), "giftDialog");
    }

    private void showRankDialog() {
        // Opens the contribution ranking for the anchor uid.
        RankDialog.newInstance(getAnchorUid(), false).show(getChildFragmentManager(), "rankDialog");
    }

    private void showShareDialog() {
        // Reached from onRequestPermissionsResult with code 200. For share calls that pass this
        // fragment as listener, a loading indicator is shown first and the share callbacks dismiss
        // it. Copy-link uses the link held by ShareInfo.
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setContent(ShareHelper.formatTitle(getDisplayName(), getDisplayShortId().longValue()));
        shareInfo.setImage(getShareImage());
        shareInfo.setUid(getDisplayShortId());
        shareInfo.setUserName(getDisplayName());
        ShareDialog shareDialog = new ShareDialog(shareChannel -> {
            switch (shareChannel) {
                case "FACEBOOK":
                    showDefaultLoading();
                    ShareHelper.shareToFacebook(mHost, shareInfo, LiveFragment.this);
                    Analytics.getInstance().trackEvent(AnalyticsEvent.LIVE_ROOM_SHARE_FACEBOOK);
                    break;
                case "INSTAGRAM":
                    ShareHelper.shareToInstagram(mHost, shareInfo);
                    break;
                case "TWITTER":
                    showDefaultLoading();
                    ShareHelper.shareToTwitter(mHost, shareInfo, LiveFragment.this);
                    break;
                case "LINE":
                    showDefaultLoading();
                    ShareHelper.shareToLine(mHost, shareInfo, LiveFragment.this);
                    break;
                case "WHATSAPP":
                    ShareHelper.shareText(mHost, shareInfo, LiveFragment.this);
                    break;
                case "COPY_LINK":
                    ClipboardUtils.copy(mHost, "link", shareInfo.getLink());
                    ToastUtil.showShort(mHost, R.string.copied_to_clipboard);
                    break;
            }
        });
        shareDialog.show(getChildFragmentManager(), "shareDialog");
    }

    private void followAnchor() {
        // Shows loading until the request finishes. On success it updates local state, hides the
        // button, highlights follow tips, checks the remind prompt and posts FollowEvent(true) for
        // other subscribers. On failure the loading view is replaced with the error message.
        showDefaultLoading();
        relationViewModel.followUser(true, getAnchorUid().longValue()).observe(this, resource -> {
            if (resource.isSuccess()) {
                dismissLoading();
                following = true;
                mFollowIv.setVisibility(View.GONE);
                mPubPv.highlightFollowTips();
                maybeRemindLive();
                EventBus.getDefault().post(new FollowEvent(true));
            } else {
                showLoading(resource.getMessage(), false);
            }
        });
    }

    private void updateFollowState(Relation relation) {
        // A null relation counts as not following, so the follow button is shown.
        following = relation != null && relation.follow();
        mFollowIv.setVisibility(following ? View.GONE : View.VISIBLE);
    }

    private void updateUserHeader(long userId, String userName, String avatar) {
        // The id is formatted into the localized number template. The avatar loads circle-cropped
        // with placeholder and error images.
        String number = getString(R.string.number);
        mUidTv.setText(String.format(number, userId));
        mUsernameTv.setText(userName);
        MangoImageLoader.ImageLoaderBuilder builder = new MangoImageLoader.ImageLoaderBuilder(mHost);
        builder.setPlaceholderId(R.drawable.placeholder_home);
        builder.setErrorId(R.drawable.placeholder_error);
        builder.setCircleCrop(true);
        MangoImageLoader build = builder.build();
        build.display(avatar, mAvatarIv);
    }

    private void setupPubListeners() {
        // Wires the chat pane's clickable tips: send-text opens the input, open-VIP starts
        // VipActivity, and send-gift opens the gift dialog and logs the event.
        mPubPv.bindRelation(this, relationViewModel);
        mPubPv.setOnUsernameClickListener(createUsernameListener());
        mPubPv.setOnSendTextTipsClickListener(v -> showInputBox());
        mPubPv.setOnOpenVipTipsClickListener(v -> startActivity(VipActivity.getStartIntent(mHost)));
        mPubPv.setOnSendGiftTipsClickListener(v -> {
            showGiftDialog();
            Analytics.getInstance().trackEvent(AnalyticsEvent.LIVE_ROOM_GIFT_PANEL);
        });
    }

    private void setupPkBoardListeners() {
        // Following the PK opponent from the board reports success back via setOpponentRelation.
        // Contributor and user taps open profiles in this live.
        mPkBoardPv.setOnFollowClickListener(uid -> {
            Analytics.getInstance().trackEvent(AnalyticsEvent.LIVE_ROOM_FOLLOW);
            checkOpponentFollow(uid);
        });
        mPkBoardPv.setOnContributerClickListener(uid -> showProfile(getLiveId(), uid));
        mPkBoardPv.setOnPkUserClickListener(uid -> showProfile(getLiveId(), uid));
    }

    private void updatePubLayout() {
        // In a PK the chat pane fills what is left below a band width*3/4 tall, minus 181dp. For
        // example, on a 1080x1920 root at 3x density: 1920 - 810 - 543 = 567 px. Outside a PK it
        // is 220dp. The right margin is 66dp either way.
        int height = pkActive ? mRootRl.getHeight() - mRootRl.getWidth() * 3 / 4 - DensityUtils.dp2px(181) : DensityUtils.dp2px(220);
        mPubPv.getLayoutParams().height = height;
        mPubPv.requestLayout();
        RecyclerView pub = mPubPv.getPub();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pub.getLayoutParams();
        layoutParams.rightMargin = DensityUtils.dp2px(66);
        pub.requestLayout();
        // 刷新一次
        mPubPv.refresh();
    }

    private void updatePubLayoutMargin(int marginRight) {
        // Fixed 220dp height with a caller-chosen right margin. applyGuestUser uses it to keep
        // chat clear of the guest tile.
        int height = DensityUtils.dp2px(220);
        mPubPv.getLayoutParams().height = height;
        mPubPv.requestLayout();
        RecyclerView pub = mPubPv.getPub();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pub.getLayoutParams();
        layoutParams.rightMargin = marginRight;
        pub.requestLayout();
        // 刷新一次
        mPubPv.refresh();
    }

    private void updateBannerMargin() {
        // The top margin is 150dp normally. During a PK it is width*3/4 + 144dp. For example,
        // width 1080 gives 810 px plus 144dp.
        int margin = DensityUtils.dp2px(150);
        if (pkActive) {
            margin = mRootRl.getWidth() * 3 / 4 + DensityUtils.dp2px(135 + 9);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBanner.getLayoutParams();
        layoutParams.topMargin = margin;
        mBanner.requestLayout();
    }

    private void setupGuestListener() {
        // Taps on the guest tile are handled by LiveGuestListener, which holds this fragment.
        mGuestGv.setOnGuestClickListener(new LiveGuestListener(this));
    }

    private void setGuestVisible(boolean visible) {
        // Hiding also clears the tile's content through hideAll, so a later show starts empty.
        if (visible) {
            mGuestGv.setVisibility(View.VISIBLE);
        } else {
            mGuestGv.setVisibility(View.GONE);
            mGuestGv.hideAll();
        }
    }

    private void checkOpponentFollow(long uid) {
        // Only a successful follow marks the opponent as followed. A failure leaves the board as
        // it is.
        relationViewModel.followUser(true, uid).observe(this, resource -> {
            if (resource.isSuccess()) {
                mPkBoardPv.setOpponentRelation(true);
            }
        });
    }

    private void loadOpponentRelation(long uid) {
        // If the lookup fails or returns no relation, the opponent is treated as already followed.
        userViewModel.getUserInfo(uid).observe(this, resource -> {
            Relation relation;
            if (resource.isSuccess()) {
                relation = resource.getData().getRelation();
            } else {
                relation = null;
            }
            boolean followed = relation == null || relation.follow();
            mPkBoardPv.setOpponentRelation(followed);
        });
    }

    private void resetPubLayout() {
        // Same values as the non-PK branch of updatePubLayout: 220dp high and a 66dp right margin.
        int height = DensityUtils.dp2px(220);
        mPubPv.getLayoutParams().height = height;
        mPubPv.requestLayout();
        RecyclerView pub = mPubPv.getPub();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pub.getLayoutParams();
        layoutParams.rightMargin = DensityUtils.dp2px(66);
        pub.requestLayout();
        // 刷新一次
        mPubPv.refresh();
    }

    /**
     * 当收到PK邀请的时候，走到这里
     */
    private void handlePkInvite(PayloadWrapper wrapper) {
        // Checks run in order: an active guest session drops the invite; otherwise a pending skip
        // is consumed and the invite dropped; otherwise only the IDLE phase shows it. An invite
        // arriving mid-PK is therefore ignored.
        if (guestLiveActive) {
            // 连麦中不处理PK邀请
            return;
        }
        if (skipNextPkInvite) {
            skipNextPkInvite = false;
            return;
        }
        if (pkState == PkData.State.IDLE) {
            showPkInvite((PkInvitation) wrapper.getPayload());
        }
    }

    private void showPkInvite(PkInvitation invitation) {
        // A newer invite replaces the one on screen. The old dialog is dismissed before the new
        // one is shown.
        if (pkInvitedDialog != null && pkInvitedDialog.isAdded()) {
            pkInvitedDialog.dismissAllowingStateLoss();
        }
        pkInvitedDialog = PkInvitedDialog.newInstance(getLiveId(), invitation);
        pkInvitedDialog.show(getChildFragmentManager(), "pKInvitedDialog");
    }

    private boolean isSameAnchor(PayloadWrapper wrapper) {
        // getAnchorUid must not be null here, or unboxing throws.
        return wrapper.getAnchorUid() == getAnchorUid().longValue();
    }

    private Long getAnchorUid() {
        // Host mode gives the logged-in user's uid, or null when there is none. Viewer mode gives
        // the anchor's uid.
        if (isSelfLive()) {
            User user = UserManager.getInstance().getUser();
            return user != null ? user.getUid() : null;
        }
        return anchor.getUserBase().getUid();
    }

    private void handlePkBoard(PayloadWrapper wrapper) {
        // Only the first board of a PK switches the layout into PK mode and hides the guest tile.
        // Every board, including the first, then updates the board's scores.
        PkBoard pkBoard = (PkBoard) wrapper.getPayload();
        if (!pkActive) {
            pkActive = true;
            pkState = PkData.State.PROCESS;
            setGuestVisible(false);
            applyPkBoard(pkBoard);
        }
        mPkBoardPv.setBoard(pkBoard);
    }

    private void applyPkBoard(PkBoard pkBoard) {
        // Shows the board, plays the start animation, sets both users and reshapes chat and
        // banner. With no result yet, the match countdown starts. A board that already carries a
        // result is rebuilt into a PkResult, so the summary shows directly.
        setPkBoardVisible(true);
        playPkStart(pkBoard.getSelf(), pkBoard.getOpponent());
        setupPkUsers(pkBoard.getSelf(), pkBoard.getOpponent());
        updatePubLayout();
        updateBannerMargin();
        PkResult.Result result = pkBoard.getResult();
        long countdown = pkBoard.getCountdown();
        if (result == null) {
            mPkBoardPv.startMatchCountdown(countdown);
        } else {
            PkResult pkResult = new PkResult();
            pkResult.setPkId(pkBoard.getPkId());
            pkResult.setCountdown(countdown);
            pkResult.setResult(result);
            mPkBoardPv.setResult(pkResult);
        }
    }

    private void setupPkUsers(PkUser self, PkUser opponent) {
        // Sets both uids on the board and starts the lookup that decides whether the opponent's
        // follow button shows.
        mPkBoardPv.setSelfUid(self.getId());
        long opponentUid = opponent.getId();
        mPkBoardPv.setOpponent(opponentUid, opponent.getUsername());
        loadOpponentRelation(opponentUid);
    }

    private void setPkBoardVisible(boolean visible) {
        // Hiding also resets the board, so the next PK starts blank.
        if (visible) {
            mPkBoardPv.setVisibility(View.VISIBLE);
        } else {
            mPkBoardPv.setVisibility(View.GONE);
            mPkBoardPv.reset();
        }
    }

    private void playPkStart(PkUser self, PkUser opponent) {
        // Binds both users to the start animation before showing it.
        mPkStartPsa.bind(self, opponent);
        mPkStartPsa.show();
    }

    private void handlePkRush(PayloadWrapper wrapper) {
        // Rush countdowns are ignored unless a PK is active.
        if (pkActive) {
            PkCountdown countdown = (PkCountdown) wrapper.getPayload();
            mPkBoardPv.setRush(countdown);
        }
    }

    private void handlePkWin(PayloadWrapper wrapper) {
        // Moves the phase to SUMMARY, so onPkClick opens the process dialog, and shows the result
        // on the board.
        if (pkActive) {
            pkState = PkData.State.SUMMARY;
            PkResult pkResult = (PkResult) wrapper.getPayload();
            mPkBoardPv.setResult(pkResult);
        }
    }

    private void endPk() {
        // Does nothing without an active PK. Otherwise it returns to IDLE and restores the non-PK
        // layout.
        if (pkActive) {
            pkActive = false;
            pkState = PkData.State.IDLE;
            resetPkLayout();
        }
    }

    private void resetPkLayout() {
        // Also used to leave guest mode: it hides both the PK board and the guest tile, then
        // restores banner and chat layout for the current pkActive value.
        setPkBoardVisible(false);
        setGuestVisible(false);
        updateBannerMargin();
        resetPubLayout();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onAcceptGuestLiveEvent(AcceptGuestLiveEvent event) {
        skipNextPkInvite = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onChangeToSingleViewEvent(ChangeToSingleViewEvent event) {
        guestUser = null;
        resetPkLayout();
    }

    private void layoutGuestView() {
        // The tile is placed once. After its margins are set, later calls only make it visible.
        // The math maps a 480x960 design frame onto the root, fitting width or height by aspect
        // ratio. For example, for 1080x1920 the ratio is 2.25, giving a 360x450 tile at left
        // 540+150=690 and top 1080+252-120=1212.
        setGuestVisible(true);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mGuestGv.getLayoutParams();
        if (layoutParams.leftMargin > 0 && layoutParams.topMargin > 0) {
            // 已经重新布局过
            return;
        }
        int width = mRootRl.getWidth();
        int height = mRootRl.getHeight();
        float screenH_W = height / (float) width;
        float designW = 960, designH = 480, designH_W = designW / designH;
        int w = 160, h = 200;
        int l = 0, t = 0;
        if (screenH_W < designH_W) {
            // 屏幕比较扁，需要保证宽度填满
            float ratio = width / designH;
            int adjustedMaxWidth = (int) (designW * ratio);
            w = (int) (w * ratio);
            h = (int) (h * ratio);
            l = (int) (designH * ratio) / 2;
            l = l + (l - w) * 5 / 6;
            t = adjustedMaxWidth / 2;
            t = t + (t - h) * 2 / 5 - (adjustedMaxWidth - height) / 2;
        } else if (screenH_W > designH_W) {
            // 屏幕比较瘦，需要保证高度填满
            float ratio = height / designW;
            int adjustedMaxWidth = (int) (designH * ratio);
            w = (int) (w * ratio);
            h = (int) (h * ratio);
            l = adjustedMaxWidth / 2;
            l = l + (l - w) * 5 / 6 - (adjustedMaxWidth - width) / 2;
            t = (int) (designW * ratio) / 2;
            t = t + (t - h) * 2 / 5;
        } else {
            // 刚好两种都填满
            float ratio = width / designH;
            w = (int) (w * ratio);
            h = (int) (h * ratio);
            l = (int) (designH * ratio) / 2;
            l = l + (l - w) * 5 / 6;
            t = (int) (designW * ratio) / 2;
            t = t + (t - h) * 2 / 5;
        }
        layoutParams.width = w;
        layoutParams.height = h;
        layoutParams.leftMargin = l;
        layoutParams.topMargin = t;
        mGuestGv.setLayoutParams(layoutParams);
    }

    private void handleGuestHello(PayloadWrapper wrapper) {
        // HELO and ACCEPT both start or refresh guest mode with the message's user.
        guestLiveActive = true;
        GuestLiveHello response = (GuestLiveHello) wrapper.getPayload();
        guestUser = response.getUser();
        applyGuestUser(guestUser);
    }

    private void applyGuestUser(GuestLiveUser user) {
        // Hides the PK board, places and binds the guest tile, and then sets chat's right margin
        // to the width right of the tile's left edge plus 8dp. For example, a 1080 root with the
        // tile at 690 gives 390 px plus 8dp.
        setPkBoardVisible(false);
        layoutGuestView();
        showGuestView(user);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mGuestGv.getLayoutParams();
        // 公屏右侧让出连麦画面
        updatePubLayoutMargin(mRootRl.getWidth() - layoutParams.leftMargin + DensityUtils.dp2px(8));
    }

    private void showGuestView(GuestLiveUser user) {
        // isPartner is true only for a viewer who is the guest shown in the tile.
        if (user == null) {
            return;
        }
        User selfUser = UserManager.getInstance().getUser();
        long rtcAnchorUid = selfUser.getUid();
        boolean isPartner = !isSelfLive() && rtcAnchorUid == user.getUid();
        mGuestGv.bindUser(isSelfLive(), isPartner, user.video(), user);
    }

    private void handleGuestBoard(PayloadWrapper wrapper) {
        // An empty or missing list ends an active guest session. A non-empty list starts one only
        // when none is active, using the first user. Later boards with different users do not
        // rebind the tile.
        Logger.log("onGuestBoardChanged", "onGuestBoardChanged");
        GuestLiveBoard response = (GuestLiveBoard) wrapper.getPayload();
        List<GuestLiveUser> users = response.getUsers();
        if (users == null || users.isEmpty()) {
            // 没有连麦嘉宾了，结束连麦
            if (guestLiveActive) {
                guestLiveActive = false;
                guestUser = null;
                resetPkLayout();
            }
        } else {
            if (!guestLiveActive) {
                guestLiveActive = true;
                guestUser = users.get(0);
                applyGuestUser(guestUser);
            }
        }
    }

    private void handleGuestCount(PayloadWrapper wrapper) {
        // Viewers ignore the waiting count. For the host, zero hides the badge, 1..10 show the
        // number, and above 10 shows the "more" string. For example, 3 shows "3" and 12 shows the
        // more string.
        if (!isSelfLive()) {
            // 仅主播关注连麦请求数目
            return;
        }
        GuestLiveCount count = (GuestLiveCount) wrapper.getPayload();
        int waitingCount = count.getWaitingCount();
        if (waitingCount <= 0) {
            mGuestLiveIv.setSelected(false);
            mGuestLiveCountTv.setVisibility(View.GONE);
        } else {
            mGuestLiveIv.setSelected(true);
            mGuestLiveCountTv.setVisibility(View.VISIBLE);
            if (waitingCount > 10) {
                mGuestLiveCountTv.setText(R.string.anchor_guest_count_more);
            } else {
                mGuestLiveCountTv.setText(String.valueOf(waitingCount));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onChangeToGuestLiveViewEvent(ChangeToGuestLiveViewEvent event) {
        applyGuestUser(guestUser);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onHangupEvent(HangupEvent event) {
        guestLiveActive = false;
        resetPkLayout();
    }

    private void showEffectDialog() {
        // Casts to LivePushActivity. This is reached only through AnchorMoreDialog, opened from
        // the more button that refreshUserInfo shows in host mode. Item clicks apply a face
        // effect, and text clicks show effect text with the value 1500.
        EffectSettingDialog mEffectSettingDialog = new EffectSettingDialog(R.style.BottomDialogStyle);
        mEffectSettingDialog.setItemChildClickListener((view1, position) -> ((LivePushActivity) getActivity()).applyFaceEffect(view1));
        mEffectSettingDialog.setItemClickListener(text -> ((LivePushActivity) getActivity()).showEffectText(text, 1500));
        mEffectSettingDialog.show(getChildFragmentManager(), "mEffectSettingDialog");
    }

    private void showBeautyDialog() {
        // Shown through the child fragment manager, so it closes with this fragment.
        BeautySettingDialog dialog = BeautySettingDialog.newInstance();
        dialog.show(getChildFragmentManager(), "beautySettingDialog");
    }

    /**
     * Callback for the gift lane. It holds the fragment weakly, and every method returns null or
     * does nothing once the fragment is gone.
     */
    public static class GiftComboAdapter implements RewardLayout.GiftComboProvider<GiftCombo> {
        private final WeakReference<LiveFragment> fragmentRef;

        public GiftComboAdapter(LiveFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public View createComboView(View v, GiftCombo model) {
            if (fragmentRef == null || fragmentRef.get() == null) {
                return null;
            }
            FrameLayout flLayout = v.findViewById(R.id.fl_layout);
            View viewBg = v.findViewById(R.id.view_bg);
            AppCompatTextView tvUserName = v.findViewById(R.id.tv_combo_username);
            AppCompatImageView ivGiftType = v.findViewById(R.id.iv_gift_style);
            AppCompatImageView ivAvatar = v.findViewById(R.id.iv_combo_avatar);
            AppCompatImageView ivGift = v.findViewById(R.id.iv_combo_gift);
            RiseNumberTextView tvComboCount = v.findViewById(R.id.tv_combo_count);
            flLayout.setOnClickListener(v12 -> {
                RewardSeat view = (RewardSeat) v.getTag();
                fragmentRef.get().showProfile(fragmentRef.get().getLiveId(), view.getTheUserId());
            });
            if (model.getStyle() == 1) {
                viewBg.setBackgroundResource(R.drawable.shape_yellow_radius15);
                ivGiftType.setVisibility(View.VISIBLE);
            } else {
                viewBg.setBackgroundResource(R.drawable.shape_blue_radius15);
                ivGiftType.setVisibility(View.GONE);
            }
            tvUserName.setText(model.getUserName());
            tvComboCount.setText(String.valueOf(model.getTheSendGiftSize()));
            MangoImageLoader.ImageLoaderBuilder builder = new MangoImageLoader.ImageLoaderBuilder(fragmentRef.get().mHost);
            builder.setPlaceholderId(R.drawable.placeholder_home);
            builder.setErrorId(R.drawable.placeholder_error);
            builder.setCircleCrop(true);
            MangoImageLoader build = builder.build();
            build.display(model.getAvatar(), ivAvatar);
            MangoImageLoader build1 = new MangoImageLoader.ImageLoaderBuilder(fragmentRef.get().mHost).build();
            build1.display(model.getGiftImg(), ivGift);
            return v;
        }

        @Override
        public View updateComboView(View v, GiftCombo preModel, GiftCombo nowModel, int index) {
            if (fragmentRef == null || fragmentRef.get() == null) {
                return null;
            }
            AppCompatTextView tvComboCount = v.findViewById(R.id.tv_combo_times);
            RiseNumberTextView riseNumberTextView = v.findViewById(R.id.tv_combo_count);
            fragmentRef.get().updateComboCountText(index, nowModel.getTimes(), tvComboCount);
            // combo times
            fragmentRef.get().updateComboTimes(index, nowModel, true);
            long currentSize = preModel.getTheSendGiftSize();
            long nextSize = nowModel.getTheSendGiftSize();
            riseNumberTextView.animateTo(currentSize, nextSize);
            preModel.setTheSendGiftSize(nextSize);
            fragmentRef.get().bounceComboCount(index, riseNumberTextView);
            return v;
        }

        @Override
        public void bindComboEnd(View v, GiftCombo model, int index) {
            if (fragmentRef == null || fragmentRef.get() == null) {
                return;
            }
            RiseNumberTextView riseNumberTextView = v.findViewById(R.id.tv_combo_count);
            AppCompatTextView tvComboCount = v.findViewById(R.id.tv_combo_times);
            fragmentRef.get().updateComboCountText(index, model.getTimes(), tvComboCount);
            // combo times
            fragmentRef.get().updateComboTimes(index, model, false);
            fragmentRef.get().playComboAnim(index, v, riseNumberTextView);
        }

        @Override
        public void onRecycled(View v) {
        }

        @Override
        public AnimationSet createAnimation() {
            if (fragmentRef == null || fragmentRef.get() == null) {
                return null;
            }
            return RewardAnimations.createComboAnimationSet(fragmentRef.get().mHost);
        }
    }

    /**
     * Runs the delayed chat-pane tips from scheduleTipMessages. The fragment is held weakly, so
     * messages that arrive after it is gone are dropped.
     */
    private static class TimerHandler extends Handler {
        /**
         * Message codes posted by scheduleTipMessages. Each one maps to exactly one tip action in
         * handleMessage.
         */
        static final int TIMER_SEND_NOTICE = 0x1;
        static final int TIMER_SHOW_SEND_TEXT_TIPS = 0x2;
        static final int TIMER_SHOW_FOLLOW_TIPS = 0x3;
        static final int TIMER_SEND_OPEN_VIP_TIPS = 0x4;
        private final WeakReference<LiveFragment> fragmentRef;

        TimerHandler(LiveFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            LiveFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                case TIMER_SEND_NOTICE:
                    fragment.sendGiftTips();
                    break;
                case TIMER_SHOW_SEND_TEXT_TIPS:
                    fragment.showSendTextTips();
                    break;
                case TIMER_SHOW_FOLLOW_TIPS:
                    fragment.showFollowRemind();
                    break;
                case TIMER_SEND_OPEN_VIP_TIPS:
                    fragment.sendOpenVipTips();
                    break;
            }
        }
    }
}
