/*
 * Runs the searching side of a PK match as a bottom dialog. On creation it starts an SVGA
 * animation, a 90-second on-screen countdown and a status request, then reacts to the request's
 * result and to instant messages about the invitation. The countdown is a chain of handler
 * messages in which each tick schedules the next. The code that moves the dialog out of the
 * searching state removes pending messages to break that chain. An accepted invitation shows the
 * user's avatar, while a rejection or failed request offers retry, and the start of the PK closes
 * the dialog. Retry repeats the start sequence with the countdown restored.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.annotation.SuppressLint;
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
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.lorbevia.im.mqtt.event.message.InstantMessage;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.result.ApiResponse;
import com.lorbevia.mangoshow.im.payload.MessageAction;
import com.lorbevia.mangoshow.im.payload.MessageParser;
import com.lorbevia.mangoshow.data.im.payload.PayloadWrapper;
import com.lorbevia.mangoshow.data.im.payload.pk.PkInvitation;
import com.lorbevia.mangoshow.data.im.payload.pk.PkUser;
import com.lorbevia.mangoshow.data.model.PkData;
import com.lorbevia.mangoshow.data.model.RtcConfig;
import com.lorbevia.mangoshow.event.RtcConfigEvent;
import com.lorbevia.mangoshow.loader.MangoImageLoader;
import com.lorbevia.mangoshow.ui.base.BaseDialog;
import com.lorbevia.mangoshow.vm.PkViewModel;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PkMatchDialog extends BaseDialog {

    /**
     * Filled by the view binding in onCreateDialog and nulled by unbind, so they are valid only
     * between that and onDestroyView.
     */
    SVGAImageView mMatchSiv;
    AppCompatImageView mEmptyIv;
    AppCompatImageView mAvatarIv;
    AppCompatTextView mTipsTv;
    FrameLayout mCancelFl;
    FrameLayout mRetryFl;

    /**
     * Message 0 is the only message used, so removeMessages(0) stops the countdown.
     */
    private CountdownHandler mHandler;

    private Unbinder unbinder;
    private Context context;
    /**
     * Created once in init and reused by loadSvga on every retry.
     */
    private SVGAParser svgaLoader;
    private PkViewModel viewModel;

    private long liveId;
    /**
     * Seconds left in the search. onTick decrements it and a retry restores it to 90.
     */
    private int countdown = 90;

    @SuppressLint("HandlerLeak")
    private void init() {
        // Pairs with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        context = getContext();
        Bundle bundle = getArguments();
        liveId = bundle.getLong("live_id");
        svgaLoader = new SVGAParser(context);
        viewModel = ViewModelProviders.of(this).get(PkViewModel.class);
        // Must exist before onCreateDialog, because startMatch sends the first tick through it.
        mHandler = new CountdownHandler(this);
    }

    /**
     * Called from onCreateDialog after binding. resetViews restarts the tick chain before the
     * animation and request begin.
     */
    private void startMatch() {
        resetViews();
        loadSvga();
        observeMatch();
    }

    private void observeMatch() {
        // Results are handed to onMatchResult, and each retry calls this again.
        viewModel.getPkStatus(liveId, 0L).observe(this, response -> onMatchResult(response));
    }

    private void resetViews() {
        mEmptyIv.setVisibility(View.GONE);
        mCancelFl.setVisibility(View.VISIBLE);
        mRetryFl.setVisibility(View.GONE);
        // Removing pending ticks before sending keeps a single chain running even when retry lands
        // mid-countdown. The immediate send makes the first tick show the full count at once.
        mHandler.removeMessages(0);
        mHandler.sendEmptyMessage(0);
    }

    private void showRejected() {
        // Unlike showError, cancel stays visible, so after a rejection the user can retry or
        // cancel.
        mRetryFl.setVisibility(View.VISIBLE);
        mCancelFl.setVisibility(View.VISIBLE);
        mHandler.removeMessages(0);
        mTipsTv.setText(R.string.pk_match_dialog_rejected);
        mMatchSiv.pauseAnimation();
    }

    private void loadSvga() {
        // The decoded result goes to PkMatchSvgaCallback, which is given this dialog.
        svgaLoader.decodeFromAssets("svga/pk_match.svga", new PkMatchSvgaCallback(this));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pk_match_fl_cancel:
                cancelMatch();
                break;
            // Restarts the animation, countdown value, tick chain and status request.
            case R.id.pk_match_fl_retry:
                // Must be set before resetViews, whose immediate tick reads it; with 90 the first
                // tick shows 90.
                countdown = 90;
                loadSvga();
                resetViews();
                observeMatch();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(context, R.layout.dialog_pk_match, null);
        unbinder = ButterKnife.bind(this, view);

        Dialog dialog = new Dialog(context, R.style.CommonBottomDialog);
        dialog.setContentView(view);
        // Starts locked until a result, rejection or error unlocks it.
        setDismissable(dialog, false);

        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        // Runs after binding because it writes to the bound views.
        startMatch();

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters and unbinds, then drops pending ticks so onTick cannot run against nulled
        // views.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onInstantMessage(InstantMessage instantMessage) {
        // Messages that do not parse as live payloads give null and are ignored.
        PayloadWrapper payloadWrapper = MessageParser.parseMessage(instantMessage, MessageAction.LIVE);
        if (payloadWrapper == null) {
            return;
        }

        switch (payloadWrapper.getPayloadType()) {
            // Unlocks the dialog and replaces the search state with the user carried in the
            // invitation payload.
            case LIVE_PK_INVITE_ACCEPT:
                setDismissable(getDialog(), true);
                PkInvitation pkInvitation = (PkInvitation) payloadWrapper.getPayload();
                showOpponent(pkInvitation.getUser());
                break;
            case LIVE_PK_INVITE_REJECT:
                setDismissable(getDialog(), true);
                showRejected();
                break;
            // Closes directly without unlocking, since the dialog is leaving the screen.
            case LIVE_PK_BEGIN:
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    public static PkMatchDialog newInstance(long liveId) {
        Bundle args = new Bundle();
        args.putLong("live_id", liveId);

        PkMatchDialog fragment = new PkMatchDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null dialog makes this a no-op. Each call replaces the key listener, and keys other than
     * back fall through.
     */
    private void setDismissable(Dialog dialog, boolean isDismissable) {
        if (dialog == null) {
            return;
        }
        dialog.setCancelable(isDismissable);
        dialog.setCanceledOnTouchOutside(isDismissable);
        // Consume the back key while the dialog must stay open
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return !isDismissable;
            }
            return false;
        });
    }

    /**
     * Hides cancel so retry is the only action, and shows the server's message in place of the
     * countdown.
     */
    private void showError(String message) {
        mCancelFl.setVisibility(View.GONE);
        mRetryFl.setVisibility(View.VISIBLE);
        mHandler.removeMessages(0);
        mTipsTv.setText(message);
        mMatchSiv.pauseAnimation();
    }

    /**
     * Success without an opponent grade counts as no match and shows the empty state. Success with
     * one posts the RTC config with false and does not dismiss here. Failure unlocks the dialog
     * and shows the error.
     */
    private void onMatchResult(ApiResponse<PkData> apiResponse) {
        if (apiResponse.isSuccess()) {
            if (apiResponse.getData().getOpponentGrade() == null) {
                setDismissable(getDialog(), true);

                mMatchSiv.pauseAnimation();
                mEmptyIv.setVisibility(View.VISIBLE);
                mHandler.removeMessages(0);
                mTipsTv.setText(R.string.pk_match_dialog_empty);
            } else {
                RtcConfig rtcConfig = apiResponse.getData().getRtcConfig();
                EventBus.getDefault().post(new RtcConfigEvent(false, rtcConfig));
            }
        } else {
            setDismissable(getDialog(), true);
            showError(apiResponse.getMessage());
        }
    }

    private void cancelMatch() {
        // Ticks stop before the request is sent and stay stopped on failure, where showError
        // offers retry.
        mHandler.removeMessages(0);
        viewModel.cancelInvitation(liveId).observe(this, response -> {
            if (response.isSuccess()) {
                dismissAllowingStateLoss();
            } else {
                setDismissable(getDialog(), true);
                showError(response.getMessage());
            }
        });
    }

    /**
     * INVISIBLE buttons keep their layout space. The animation is stopped and hidden, and the
     * avatar takes its place.
     */
    private void showOpponent(PkUser pkUser) {
        mCancelFl.setVisibility(View.INVISIBLE);
        mRetryFl.setVisibility(View.INVISIBLE);
        mEmptyIv.setVisibility(View.GONE);
        mMatchSiv.stopAnimation();
        mMatchSiv.setVisibility(View.GONE);

        mHandler.removeMessages(0);
        mTipsTv.setText(R.string.pk_match_dialog_success);

        mAvatarIv.setVisibility(View.VISIBLE);
        MangoImageLoader.ImageLoaderBuilder imageLoaderBuilder = new MangoImageLoader.ImageLoaderBuilder(context);
        imageLoaderBuilder.setCircleCrop(true);
        imageLoaderBuilder.setPlaceholderId(R.drawable.bg_placeholder_round);
        imageLoaderBuilder.setErrorId(R.drawable.ic_error_placeholder);
        imageLoaderBuilder.build().display(pkUser.getAvatar(), mAvatarIv);
    }

    /**
     * Starting from 90, the immediate first tick shows 90 and moves to 89. After the tick that
     * shows 1 the count is 0, and the next tick, about 90 seconds after the start, shows the empty
     * state and does not reschedule.
     */
    private void onTick() {
        if (countdown <= 0) {
            mHandler.removeMessages(0);
            mMatchSiv.setVisibility(View.GONE);
            mMatchSiv.stopAnimation();
            mEmptyIv.setVisibility(View.VISIBLE);
            mTipsTv.setText(R.string.pk_match_dialog_empty);
        } else {
            String tips = String.format(getString(R.string.pk_match_dialog_tips), countdown);
            mTipsTv.setText(tips);
            countdown--;
            mHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    /**
     * Holds the dialog weakly so a queued delayed message does not keep it reachable. Ticks are
     * dropped once the dialog has been collected.
     */
    private static class CountdownHandler extends Handler {
        private final WeakReference<PkMatchDialog> dialogRef;

        CountdownHandler(PkMatchDialog context) {
            dialogRef = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            PkMatchDialog fragment = dialogRef.get();
            if (fragment != null) {
                fragment.onTick();
            }
        }
    }
}
