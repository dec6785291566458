/*
 * Shows the receiving side of a PK invitation as a bottom dialog. The arguments built by
 * newInstance carry the live id and the invitation, whose user and countdown fill the tip, avatar
 * and progress ring. A weakly-held handler ticks once per second, and each tick lowers the
 * countdown. At zero it dismisses and sends the same view-model request used for refusing. Accept
 * and refuse observe view-model results, while an instant message announcing a cancelled
 * invitation freezes the dialog. The dialog starts non-cancellable, and each failure or
 * cancellation path makes it closable.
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

import com.lorbevia.im.mqtt.event.message.InstantMessage;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.analytics.Analytics;
import com.lorbevia.mangoshow.analytics.AnalyticsEvent;
import com.lorbevia.mangoshow.im.payload.MessageAction;
import com.lorbevia.mangoshow.im.payload.MessageParser;
import com.lorbevia.mangoshow.data.im.payload.PayloadType;
import com.lorbevia.mangoshow.data.im.payload.PayloadWrapper;
import com.lorbevia.mangoshow.data.im.payload.pk.PkInvitation;
import com.lorbevia.mangoshow.data.im.payload.pk.PkUser;
import com.lorbevia.mangoshow.data.model.RtcConfig;
import com.lorbevia.mangoshow.event.RtcConfigEvent;
import com.lorbevia.mangoshow.loader.MangoImageLoader;
import com.lorbevia.mangoshow.ui.base.BaseDialog;
import com.lorbevia.mangoshow.ui.widget.PkInviteProgressView;
import com.lorbevia.mangoshow.util.ToastUtil;
import com.lorbevia.mangoshow.vm.PkViewModel;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PkInvitedDialog extends BaseDialog {

    /**
     * Filled by the view binding in onCreateDialog and nulled by unbind in onDestroyView, so these
     * are only usable between those two calls.
     */
    PkInviteProgressView mProgressPv;
    AppCompatImageView mAvatarIv;
    AppCompatTextView mTipsTv;
    FrameLayout mRefuseFl;
    FrameLayout mAcceptFl;

    /**
     * Drives the countdown. Message 0 is the only one used, so removeMessages(0) ends the tick
     * chain.
     */
    private CountdownHandler mHandler;

    private Context context;
    private Unbinder unbinder;
    private PkViewModel viewModel;

    private PkUser pkUser;
    private long liveId;
    /**
     * Seconds remaining, taken from the invitation and lowered by one on each tick.
     */
    private int countdown;

    @SuppressLint("HandlerLeak")
    private void init() {
        // Pairs with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        // The keys must match those written by newInstance.
        Bundle bundle = getArguments();
        liveId = bundle.getLong("live_id");
        PkInvitation pkInvitation = bundle.getParcelable("pk_invitation");
        countdown = pkInvitation.getCountdown();
        pkUser = pkInvitation.getUser();
        context = getContext();
        viewModel = ViewModelProviders.of(this).get(PkViewModel.class);
        // Created here, before onCreateDialog, because showInvite schedules the first tick on it.
        mHandler = new CountdownHandler(this);
    }

    private void showInvite() {
        // The tip shows the inviter's name and the remaining seconds, and onTick rebuilds it with
        // the same format.
        String tips = String.format(getString(R.string.pk_invite_dialog_tips), pkUser.getUsername(), countdown);
        mTipsTv.setText(tips);

        // This is a resolved color value rather than a resource id, and it is what
        // setProgressColor receives.
        int colorRes = getResources().getColor(R.color.colorPrimary);

        MangoImageLoader.ImageLoaderBuilder imageLoaderBuilder = new MangoImageLoader.ImageLoaderBuilder(context);
        imageLoaderBuilder.setCircleCrop(true);
        imageLoaderBuilder.setPlaceholderId(R.drawable.bg_placeholder_round);
        imageLoaderBuilder.setErrorId(R.drawable.ic_error_placeholder);
        imageLoaderBuilder.build().display(pkUser.getAvatar(), mAvatarIv);

        // Converts seconds to milliseconds, so a countdown of 15 gives 15000.
        mProgressPv.setInterval(countdown * 1000);
        mProgressPv.setProgressColor(colorRes);
        mProgressPv.startAnimation();
        // The first tick comes one second later; with a countdown of 15 it turns the tip to 14.
        mHandler.sendEmptyMessageDelayed(0, 1000);
    }

    private void observeRefuse() {
        // The dialog is the lifecycle owner. Success closes it, while failure leaves it open but
        // closable and shows the server's message.
        viewModel.requestPk(liveId, pkUser.getId()).observe(this, response -> {
            if (response.isSuccess()) {
                dismissAllowingStateLoss();
            } else {
                setDismissable(getDialog(), true);

                ToastUtil.showShortText(context, response.getMessage());
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pk_invited_fl_refuse:
                Analytics.getInstance().trackEvent(AnalyticsEvent.LIVE_ROOM_PK_INVITE_REFUSE);
                // Stopping the tick chain first keeps onTick's expiry path from sending a second
                // request while this one is pending.
                mHandler.removeMessages(0);
                mProgressPv.stop();
                observeRefuse();
                break;
            case R.id.pk_invited_fl_accept:
                Analytics.getInstance().trackEvent(AnalyticsEvent.LIVE_ROOM_PK_INVITE_ACCEPT);
                // Unlike refuse, the countdown keeps running until the accept request succeeds.
                acceptInvite();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run first, because onCreateDialog reads the context, user, countdown and
        // handler that it sets.
        init();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(context, R.layout.dialog_pk_invited, null);
        // Binding must come before showInvite, which writes to the bound views.
        unbinder = ButterKnife.bind(this, view);

        Dialog dialog = new Dialog(context, R.style.CommonBottomDialog);
        dialog.setContentView(view);
        // Starts locked, so back, outside touches and cancel are all blocked until a failure or
        // cancellation unlocks it.
        setDismissable(dialog, false);

        Window window = dialog.getWindow();
        // Full width, content height, pinned to the bottom of the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        showInvite();

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters and unbinds, then stops the ring and drops every pending tick. Dropping the
        // ticks means onTick never runs against the nulled view fields.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (mProgressPv != null) {
            mProgressPv.stop();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onInstantMessage(InstantMessage instantMessage) {
        // Messages that do not parse as live payloads yield null and are ignored.
        PayloadWrapper payloadWrapper = MessageParser.parseMessage(instantMessage, MessageAction.LIVE);
        if (payloadWrapper == null) {
            return;
        }

        // Only a cancellation from the inviter is handled; any other payload type leaves the
        // dialog unchanged.
        if (payloadWrapper.getPayloadType() == PayloadType.LIVE_PK_INVITE_CANCEL) {
            setDismissable(getDialog(), true);

            // INVISIBLE rather than GONE keeps the buttons' space, so the layout does not shift.
            mRefuseFl.setVisibility(View.INVISIBLE);
            mAcceptFl.setVisibility(View.INVISIBLE);
            mHandler.removeMessages(0);
            mProgressPv.stop();

            // A payload of this type is a PkInvitation, whose user supplies the name in the
            // cancellation tip.
            PkInvitation pkInvitation = (PkInvitation) payloadWrapper.getPayload();
            String username = pkInvitation.getUser().getUsername();
            String tips = String.format(getString(R.string.pk_invited_dialog_cancel_tips), username);
            mTipsTv.setText(tips);
        }
    }

    /**
     * Stores the two arguments that init reads back, so the dialog depends on being created here.
     */
    public static PkInvitedDialog newInstance(long liveId, PkInvitation pkInvitation) {
        Bundle args = new Bundle();
        args.putLong("live_id", liveId);
        args.putParcelable("pk_invitation", pkInvitation);

        PkInvitedDialog fragment = new PkInvitedDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs once per second on the handler. For example, a countdown of 3 shows 2, then 1. At 0 it
     * stops the ring, dismisses and sends the refuse request; above 0 it schedules the next tick.
     */
    private void onTick() {
        countdown--;
        String tips = String.format(getString(R.string.pk_invite_dialog_tips), pkUser.getUsername(), countdown);
        mTipsTv.setText(tips);

        if (countdown <= 0) {
            mProgressPv.stop();
            mHandler.removeMessages(0);
            dismissAllowingStateLoss();
            observeRefuse();
        } else {
            mHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    /**
     * Holds the dialog weakly so a queued delayed message does not keep it reachable. If the
     * dialog has been collected, the tick is dropped.
     */
    private static class CountdownHandler extends Handler {
        private final WeakReference<PkInvitedDialog> dialogRef;

        CountdownHandler(PkInvitedDialog context) {
            dialogRef = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            PkInvitedDialog fragment = dialogRef.get();
            if (fragment != null) {
                fragment.onTick();
            }
        }
    }

    /**
     * A null dialog makes this a no-op. Each call replaces the key listener, so the latest flag
     * decides.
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
            // Keys other than back fall through to default handling.
            return false;
        });
    }

    private void acceptInvite() {
        // On success the returned RTC config is posted with true, whereas PkMatchDialog posts
        // false. The countdown and ring then stop before dismissal.
        viewModel.getPkInfo(liveId, pkUser.getId()).observe(this, response -> {
            if (response.isSuccess()) {
                RtcConfig rtcConfig = response.getData().getRtcConfig();
                EventBus.getDefault().post(new RtcConfigEvent(true, rtcConfig));

                mHandler.removeMessages(0);
                mProgressPv.stop();
                dismissAllowingStateLoss();
            } else {
                setDismissable(getDialog(), true);

                ToastUtil.showShortText(context, response.getMessage());
            }
        });
    }
}
