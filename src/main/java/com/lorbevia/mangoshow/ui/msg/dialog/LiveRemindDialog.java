/*
 * Shows a live-start reminder as a dialog at the top of the screen. The reminder payload and a
 * chat target id come from the fragment arguments. onCreate reads both and creates a
 * CountdownHandler bound to this dialog. onCreateDialog fills in the tip and avatar, then sends
 * message 0 to that handler, and onDestroyView removes any pending message 0. onGoLive dismisses
 * the dialog and acts on the top activity. In LivePushActivity it only toasts. In LivePlayActivity
 * it asks for confirmation first. Anywhere else it opens the reminder's URL at once. The chat is
 * marked read only when the URL is opened.
 */
package com.lorbevia.mangoshow.ui.msg.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.im.payload.chat.ChatOfficalBrocasting;
import com.lorbevia.mangoshow.data.model.manager.ActivityManager;
import com.lorbevia.mangoshow.loader.MangoImageLoader.ImageLoaderBuilder;
import com.lorbevia.mangoshow.util.ToastUtil;
import com.lorbevia.mangoshow.ui.PageRouter;
import com.lorbevia.mangoshow.ui.base.BaseDialog;
import com.lorbevia.mangoshow.ui.live.activity.LivePlayActivity;
import com.lorbevia.mangoshow.ui.live.activity.LivePushActivity;
import com.lorbevia.mangoshow.ui.widget.ConfirmDialog;
import com.lorbevia.mangoshow.vm.ChatViewModel;

/**
 * 开播提醒
 */
public class LiveRemindDialog extends BaseDialog {

    AppCompatImageView mAvatarIv;
    AppCompatTextView mTipsTv;

    private Context context;
    private ChatViewModel chatViewModel;
    private Unbinder unbinder;

    /**
     * Must be non-null by the time onCreateDialog runs, which reads it without a check, so create
     * the dialog through newInstance.
     */
    private ChatOfficalBrocasting remind;
    /**
     * 0 when absent, and ackRemind skips any id that is not positive.
     */
    private long chatTargetId;
    /**
     * Message what 0 is the only message this class sends to it or removes from it.
     */
    Handler countdownHandler;
    int countdownSeconds = 5;


    @SuppressLint("HandlerLeak")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();

        Bundle args = getArguments();
        if (args != null) {
            remind = args.getParcelable("live_remind");
            chatTargetId = args.getLong("tid");
        }

        chatViewModel = ViewModelProviders.of(this).get(ChatViewModel.class);

        // Created here, before onCreateDialog sends it the first message.
        countdownHandler = new CountdownHandler(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_live_remind, null);
        unbinder = ButterKnife.bind(this, view);

        // Uses theme R.style.TopDialog and sits at the top of the screen, unlike the bottom dialogs in
        // this package.
        Dialog dialog = new Dialog(getContext(), R.style.TopDialog);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.TOP);

        // Joins the username and text with one space, for example "A" and "went live" gives "A
        // went live".
        mTipsTv.setText(remind.getUsername() + " " + remind.getText());
        ImageLoaderBuilder builder = new ImageLoaderBuilder(context);
        builder.setPlaceholderId(R.drawable.ic_avatar_placeholder);
        builder.setErrorId(R.drawable.ic_avatar_error_default);
        builder.setCircleCrop(true);
        builder.build().display(remind.getAvatar(), mAvatarIv);

        // Sent only after the views are bound, starting the handler's work once the dialog exists.
        countdownHandler.sendEmptyMessage(0);

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (unbinder != null) {
            unbinder.unbind();
        }

        if (countdownHandler != null) {
            // Drops any queued message 0, so none is delivered after the view is gone.
            countdownHandler.removeMessages(0);
        }
    }

    void onGoLive(View v) {
        // Dismisses first, so the reminder closes on every branch, including the early returns.
        dismissAllowingStateLoss();
        //跳转直播间
        FragmentActivity topActivity = (FragmentActivity) ActivityManager.getInstance().getTop();
        // With no tracked top activity there is nothing to open, so the reminder stays unread.
        if (topActivity == null) {
            return;
        }

        // While the user is broadcasting, the reminder is only toasted. Nothing is opened and
        // nothing is marked read.
        if (topActivity instanceof LivePushActivity) {
            ToastUtil.showShort(context, R.string.live_remind_while_live);
            return;
        }

        if (topActivity instanceof LivePlayActivity) {
            showConfirmAndEnter(topActivity);
        } else {
            openMangoUrl(topActivity);
            ackRemind();
        }
    }

    /**
     * Stores the payload under "live_remind" and the id under "tid", the keys onCreate reads.
     */
    public static LiveRemindDialog newInstance(ChatOfficalBrocasting remind, long chatTargetId) {
        Bundle args = new Bundle();
        args.putParcelable("live_remind", remind);
        args.putLong("tid", chatTargetId);
        LiveRemindDialog fragment = new LiveRemindDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private void showConfirmAndEnter(FragmentActivity activity) {
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.setMessage(getString(R.string.live_remind_confirm));
        // Cancelling only closes the confirm dialog, so the reminder is not marked read.
        confirmDialog.setCancelListener(v -> confirmDialog.dismissAllowingStateLoss());
        confirmDialog.setOkListener(v -> {
            confirmDialog.dismissAllowingStateLoss();
            openMangoUrl(activity);
            ackRemind();
        });
        // Shown on the activity's support fragment manager rather than on this dialog, which is
        // already dismissed.
        confirmDialog.show(activity.getSupportFragmentManager(), "confirmDialog");
    }

    private void openMangoUrl(FragmentActivity activity) {
        PageRouter.open(activity, remind.getMangoUrl());
    }

    private void ackRemind() {
        // Ids of 0 or below, including the default when the argument is missing, are never marked
        // read.
        if (chatTargetId > 0) {
            chatViewModel.markRead(chatTargetId);
        }
    }

}
