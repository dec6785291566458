/*
 * Shows a non-cancelable bottom sheet while an invitation to PK another anchor is pending.
 * onCreate registers on the EventBus and prepares the arguments, handler and SVGA parser.
 * onCreateDialog binds the views and calls initState, which shows the pending screen, starts the
 * animation, requests the PK status and begins a 90-second countdown that InviteHandler ticks once
 * a second. Instant messages move the screen to accepted, rejected or closed; expiry or rejection
 * sets timedOut, which turns Cancel from withdrawing the invite into reopening PkChooseDialog.
 * Retry resets the countdown and requests again, and onDestroyView unregisters from the bus, stops
 * ticking and unbinds.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.lorbevia.im.mqtt.event.message.InstantMessage;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.im.payload.MessageAction;
import com.lorbevia.mangoshow.im.payload.MessageParser;
import com.lorbevia.mangoshow.event.RtcConfigEvent;
import com.lorbevia.mangoshow.data.im.payload.PayloadWrapper;
import com.lorbevia.mangoshow.data.im.payload.pk.PkUser;
import com.lorbevia.mangoshow.data.model.PkData;
import com.lorbevia.mangoshow.data.model.PkGrade;
import com.lorbevia.mangoshow.data.model.RtcConfig;
import com.lorbevia.mangoshow.loader.MangoImageLoader;
import com.lorbevia.mangoshow.ui.base.BaseDialog;
import com.lorbevia.mangoshow.vm.PkViewModel;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PkInviteDialog extends BaseDialog {

    private long liveId;
    private PkUser user;
    private Context context;
    private PkViewModel viewModel;
    private SVGAParser svgaParser;

    SVGAImageView mInviteSiv;
    FrameLayout mRetryFl;
    FrameLayout mCancelFl;

    AppCompatTextView mCancelTv;
    AppCompatTextView mTipsTv;

    AppCompatImageView mEmptyIv;
    AppCompatImageView mAvatarIv;

    private Unbinder unbinder;

    /**
     * Set by countdown expiry or by a reject message and cleared by retry; onClick reads it to
     * decide what Cancel does.
     */
    private boolean timedOut;
    /**
     * Seconds left; each tick shows the value and then decrements it. From 90, ticks show 90 down
     * to 1, and the next tick, about 91 seconds in, sees 0 and ends the invite.
     */
    private int countdown = 90;

    /**
     * Holds the dialog only weakly, so queued ticks do not keep a destroyed dialog reachable;
     * every message, whatever its what value, leads to tickCountdown.
     */
    private static class InviteHandler extends Handler {

        private final WeakReference<PkInviteDialog> dialogRef;

        InviteHandler(PkInviteDialog dialog) {
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            PkInviteDialog dialog = dialogRef.get();
            if (dialog != null) {
                dialog.tickCountdown();
            }
        }

    }

    private InviteHandler mHandler;

    /**
     * Either ends the invite as rejected when countdown reaches 0, or updates the tip and
     * schedules the next tick one second later, so the chain runs until something removes its
     * messages.
     */
    private void tickCountdown() {
        if (countdown <= 0) {
            // 时间结束
            timedOut = true;
            mHandler.removeMessages(0);
            setDialogCancelable(getDialog(), true);
            showRejected();
        } else {
            // 更新提示
            String fmt = getString(R.string.pk_invite_tips_2);
            String tips = String.format(fmt, countdown);
            mTipsTv.setText(tips);
            // 更新时间
            countdown--;
            mHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    private void initArguments() {
        // Paired with EventBus.getDefault().unregister(this) in onDestroyView.
        EventBus.getDefault().register(this);

        context = getContext();
        Bundle arguments = getArguments();

        liveId = arguments.getLong("live_id");
        // The invited user must be present: showPending reads its name and avatar, and
        // observePkStart sends its id.
        user = arguments.getParcelable("pk_user");

        viewModel = ViewModelProviders.of(this).get(PkViewModel.class);

        mHandler = new InviteHandler(this);

        svgaParser = new SVGAParser(context);
    }

    /**
     * Runs from onCreateDialog after binding, because showPending and loadSvga use the bound
     * views.
     */
    private void initState() {
        showPending();
        loadSvga();
        observePkStart();
        mHandler.sendEmptyMessageDelayed(0, 1000);
    }

    private void retryInvite() {
        // Pending again: cancel withdraws the new invite at the server.
        timedOut = false;
        // Old ticks are removed before one new tick is posted, so two countdown chains never run
        // at once.
        countdown = 90;
        mHandler.removeMessages(0);
        showPending();
        loadSvga();
        observePkStart();
        mHandler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * While pending, Cancel asks the server to withdraw the invite; after expiry or rejection it
     * reopens the chooser and closes this sheet. Retry makes the sheet non-cancelable again before
     * restarting.
     */
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.pk_invite_fl_cancel:
            if (timedOut) {
                // 超时或被拒绝界面的取消
                openChooseDialog();
                dismissAllowingStateLoss();
            } else {
                observeInviteCancel();
            }
            break;
        case R.id.pk_invite_fl_retry:
            setDialogCancelable(getDialog(), false);
            retryInvite();
            break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initArguments();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View contentView = View.inflate(context, R.layout.dialog_pk_invite_layout, null);
        unbinder = ButterKnife.bind(this, contentView);

        Dialog dialog = new Dialog(context, R.style.BottomSheetDialog);
        dialog.setContentView(contentView);
        // Starts non-cancelable, so neither touching outside nor pressing back can drop a pending
        // invite.
        setDialogCancelable(dialog, false);

        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        initState();

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);

        // Stops the countdown so no later tick writes to mTipsTv after unbind has cleared it.
        mHandler.removeMessages(0);

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Accepted state: the timer stops, both buttons become invisible and only the prepare tip
     * stays; the caller makes the sheet cancelable.
     */
    private void showAccepted() {
        mHandler.removeMessages(0);
        mCancelFl.setVisibility(View.INVISIBLE);
        mRetryFl.setVisibility(View.INVISIBLE);
        mTipsTv.setText(R.string.pk_prepare_tips);
        mInviteSiv.stopAnimation();
        mInviteSiv.setVisibility(View.GONE);
        mEmptyIv.setVisibility(View.GONE);
    }

    /**
     * Rejected state: stops ticking and shows Retry plus the give-up Cancel and the empty image in
     * place of the avatar and animation.
     */
    private void showRejected() {
        mHandler.removeMessages(0);
        mRetryFl.setVisibility(View.VISIBLE);
        mTipsTv.setText(R.string.pk_invite_reject);
        mCancelFl.setVisibility(View.VISIBLE);
        mCancelTv.setText(R.string.wanna_give_up);
        mInviteSiv.stopAnimation();
        mInviteSiv.setVisibility(View.GONE);
        mEmptyIv.setVisibility(View.VISIBLE);
        mAvatarIv.setVisibility(View.GONE);
    }

    /**
     * Pending state: the invited user's name fills the tip format, and the avatar loads
     * circle-cropped with placeholder and error images.
     */
    private void showPending() {
        mRetryFl.setVisibility(View.GONE);
        mCancelFl.setVisibility(View.VISIBLE);
        mCancelTv.setText(R.string.cancel);
        String fmt = getString(R.string.pk_invite_tips_1);
        String tips = String.format(fmt, user.getUsername());
        mTipsTv.setText(tips);
        mAvatarIv.setVisibility(View.VISIBLE);
        mEmptyIv.setVisibility(View.GONE);
        MangoImageLoader.ImageLoaderBuilder builder = new MangoImageLoader.ImageLoaderBuilder(context);
        builder.setCircleCrop(true);
        builder.setPlaceholderId(R.drawable.ic_avatar_placeholder);
        builder.setErrorId(R.drawable.pic_personal_default_head);
        builder.build().display(user.getAvatar(), mAvatarIv);
    }

    private void loadSvga() {
        // 加载邀请动画
        svgaParser.decodeFromAssets("svga/pk_invite.svga", new PkInviteSvgaCallback(this));
    }

    /**
     * MAIN_ORDERED delivery runs this on the main thread, so it can touch views. Messages that do
     * not parse under the LIVE action, and payload types not listed, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onInstantMessage(InstantMessage msg) {
        PayloadWrapper wrapper = MessageParser.parseMessage(msg, MessageAction.LIVE);
        if (null == wrapper) return;
        switch (wrapper.getPayloadType()) {
        case LIVE_PK_INVITE_ACCEPT:
            setDialogCancelable(getDialog(), true);
            // 显示 PK 接受提示
            showAccepted();
            break;
        case LIVE_PK_BEGIN:
            // PK 开始，关闭本弹窗
            dismissAllowingStateLoss();
            break;
        case LIVE_PK_INVITE_REJECT:
            // Rejection counts like expiry, so Cancel then reopens the chooser instead of
            // withdrawing.
            timedOut = true;
            setDialogCancelable(getDialog(), true);
            // 显示邀请被拒绝界面
            showRejected();
            break;
        }
    }

    public static PkInviteDialog newInstance(long liveId, PkUser user) {
        Bundle arguments = new Bundle();
        arguments.putLong("live_id", liveId);
        arguments.putParcelable("pk_user", user);
        PkInviteDialog fragment = new PkInviteDialog();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * A null dialog is ignored. Each call replaces the key listener: with status false the back
     * key returns true and is consumed, and with status true it returns false and the normal
     * cancel runs.
     */
    private void setDialogCancelable(Dialog dialog, boolean status) {
        if (dialog == null) return;
        dialog.setCancelable(status);
        dialog.setCanceledOnTouchOutside(status);
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return !status;
            }
            return false;
        });
    }

    /**
     * Both PK avatars are preloaded so they are ready when the PK view shows them.
     */
    private void preloadAvatars(PkData data) {
        PkGrade selfGrade = data.getSelfGrade();
        PkGrade opponentGrade = data.getOpponentGrade();
        String mainAvatar = selfGrade.getUser().getAvatar();
        String oppAvatar = opponentGrade.getUser().getAvatar();
        new MangoImageLoader.ImageLoaderBuilder(context)
                .build()
                .preload(mainAvatar);
        new MangoImageLoader.ImageLoaderBuilder(context)
                .build()
                .preload(oppAvatar);
    }

    /**
     * On success the avatars are preloaded and the RTC config is posted as an RtcConfigEvent; on
     * failure the sheet becomes cancelable and shows the error with Retry.
     */
    private void observePkStart() {
        viewModel.getPkStatus(liveId, user.getId()).observe(this, resp -> {
            if (resp.isSuccess()) {
                PkData data = resp.getData();
                preloadAvatars(data);
                RtcConfig rtcConfig = data.getRtcConfig();
                EventBus.getDefault().post(new RtcConfigEvent(false, rtcConfig));
            } else {
                setDialogCancelable(getDialog(), true);
                // 获取 PK 状态失败，显示错误提示界面
                showError(resp.getMessage());
            }
        });
    }

    /**
     * The chooser is hosted by the parent fragment so it survives this sheet's dismissal; with no
     * parent fragment nothing opens.
     */
    private void openChooseDialog() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment == null) return;
        PkChooseDialog pkChooseDialog = PkChooseDialog.newInstance(liveId);
        pkChooseDialog.show(parentFragment.getChildFragmentManager(), "pkChooseDialog");
    }

    /**
     * Error state hides Cancel and leaves only Retry, and it stops the countdown; timedOut is not
     * changed here.
     */
    private void showError(String errMsg) {
        mHandler.removeMessages(0);
        mCancelFl.setVisibility(View.GONE);
        mRetryFl.setVisibility(View.VISIBLE);
        mTipsTv.setText(errMsg);
        mInviteSiv.stopAnimation();
        mInviteSiv.setVisibility(View.GONE);
        mEmptyIv.setVisibility(View.VISIBLE);
        mAvatarIv.setVisibility(View.GONE);
    }

    /**
     * A successful cancel stops the animation and closes the sheet; a failed one makes the sheet
     * cancelable and shows the error with Retry.
     */
    private void observeInviteCancel() {
        viewModel.cancelInvitation(liveId).observe(this, resp -> {
            if (resp.isSuccess()) {
                // 取消成功，关闭本弹窗
                mInviteSiv.stopAnimation();
                mInviteSiv.setVisibility(View.GONE);
                dismissAllowingStateLoss();
            } else {
                setDialogCancelable(getDialog(), true);
                // 取消失败，显示错误提示
                showError(resp.getMessage());
            }
        });
    }

}
