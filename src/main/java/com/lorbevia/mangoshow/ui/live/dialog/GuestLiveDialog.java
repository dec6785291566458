/*
 * Bottom dialog for guest co-hosting in a live room, used by both the anchor and viewers. onCreate
 * reads the role and host uid from the arguments and builds the adapter and view model.
 * onCreateDialog then inflates and binds the views and starts loadGuests, whose result fills the
 * connected-guest row, the waiting list and, for viewers, the join, cancel or hang-up buttons.
 * Each server action shows the spinner and locks dismissal through setDialogCancelable, then
 * unlocks when its LiveData result arrives. Successes post EventBus events, and incoming IM and
 * RTC events can close the dialog.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.im.mqtt.event.message.InstantMessage;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.im.payload.MessageAction;
import com.lorbevia.mangoshow.im.payload.MessageParser;
import com.lorbevia.mangoshow.event.AcceptGuestLiveEvent;
import com.lorbevia.mangoshow.event.GuestLiveJoinEvent;
import com.lorbevia.mangoshow.event.HangupEvent;
import com.lorbevia.mangoshow.event.RtcConfigEvent;
import com.lorbevia.mangoshow.data.im.payload.PayloadType;
import com.lorbevia.mangoshow.data.im.payload.PayloadWrapper;
import com.lorbevia.mangoshow.data.im.payload.guestlive.GuestLiveBoard;
import com.lorbevia.mangoshow.data.im.payload.guestlive.GuestLiveUser;
import com.lorbevia.mangoshow.data.model.Gender;
import com.lorbevia.mangoshow.data.model.GuestList;
import com.lorbevia.mangoshow.data.model.UserBase;
import com.lorbevia.mangoshow.data.model.Vip;
import com.lorbevia.mangoshow.data.model.manager.UserManager;
import com.lorbevia.mangoshow.util.ToastUtil;
import com.lorbevia.mangoshow.util.DensityUtils;
import com.lorbevia.mangoshow.loader.MangoImageLoader;
import com.lorbevia.mangoshow.ui.base.BaseDialog;
import com.lorbevia.mangoshow.ui.live.adapter.GuestLiveWaitingAdapter;
import com.lorbevia.mangoshow.ui.widget.ConfirmDialog;
import com.lorbevia.mangoshow.ui.widget.NetErrorView;
import com.lorbevia.mangoshow.vm.GuestLiveViewModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：   连麦直播弹框
 */
public class GuestLiveDialog extends BaseDialog {
    /**
     * View fields are filled by GuestLiveDialog_ViewBinding in onCreateDialog and set back to null
     * when onDestroyView unbinds.
     */
    SwipeRefreshLayout mRefreshSl;
    LinearLayoutCompat mConnectedLl;
    AppCompatImageView mAvatarIv;
    AppCompatImageView mHeadwearIv;
    AppCompatTextView mUsernameTv;
    AppCompatImageView mVipIv;
    AppCompatImageView mLevelIv;
    AppCompatImageView mGenderIv;
    AppCompatImageView mHangupIv;

    AppCompatTextView mWaitingTv;
    RecyclerView mWaitingRv;
    LinearLayoutCompat mActionLl;
    FrameLayout mActionFl;
    AppCompatTextView mActionTv;
    FrameLayout mJoinAudioFl;
    FrameLayout mJoinVideoFl;
    ProgressBar mLoadingPbr;

    private GuestLiveViewModel viewModel;
    private GuestLiveWaitingAdapter waitingAdapter;

    private Context context;
    private NetErrorView errorView;
    private Unbinder unbinder;

    /**
     * True for the room host: it shows the hang-up icon, hides the viewer action bar, and makes
     * updateActionState and onInstantMessage return early.
     */
    private boolean anchor;
    /**
     * Uid of the live room owner, sent with every view model request; it stays 0 until setHostUid
     * or the arguments supply it.
     */
    private long hostUid;
    /**
     * Set by loadGuests when the current user is among the connected users; onClick uses it to
     * send the action button to the hang-up confirmation instead of leaving the queue.
     */
    private boolean isConnected;
    /**
     * First connected user from the last load, or null when there is none or the load failed;
     * while it is non-null, the anchor cannot accept another waiting user.
     */
    private UserBase connectedUser;

    /**
     * Guards acceptGuest: it is cleared before a request and set back when the result arrives, so
     * accept taps made while a request is pending are ignored.
     */
    private boolean idle = true;

    /**
     * Callers set hostUid with setHostUid, which also keeps it in the arguments, so a recreated
     * dialog still targets the same live.
     */
    public static GuestLiveDialog newInstance(boolean isAnchor) {
        // is_anchor is read back by initState in onCreate.
        Bundle args = new Bundle();
        args.putBoolean("is_anchor", isAnchor);

        GuestLiveDialog dialog = new GuestLiveDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Join buttons choose video or audio. The connected row's hang-up asks the anchor to confirm
     * removing the guest. The action button confirms leaving the connected seat when isConnected
     * is set, and otherwise leaves the waiting queue.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.join_video:
                setJoinMode(true);
                break;
            case R.id.join_audio:
                setJoinMode(false);
                break;
            case R.id.connected_hangup:
                showHangupConfirm(true);
                break;
            case R.id.action_btn_cancel:
                if (isConnected) {
                    showHangupConfirm(false);
                } else {
                    leaveGuestList();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Invites uid as guest of hostUid while dismissal is locked. Success posts
     * AcceptGuestLiveEvent and closes the dialog; failure toasts the server message. idle is reset
     * in both cases.
     */
    private void acceptGuest(long uid) {
        mLoadingPbr.setVisibility(View.VISIBLE);
        setDialogCancelable(getDialog(), false);
        viewModel.inviteGuest(hostUid, uid).observe(this, result -> {
            idle = true;

            mLoadingPbr.setVisibility(View.GONE);
            setDialogCancelable(getDialog(), true);
            if (result.isSuccess()) {
                EventBus.getDefault().post(new AcceptGuestLiveEvent());
                dismissAllowingStateLoss();
            } else {
                ToastUtil.showShortText(context, result.getMessage());
            }
        });
    }

    /**
     * Returns true when any user's uid equals the logged-in user's uid; a null or empty list
     * returns false before UserManager is consulted.
     */
    private boolean containsSelf(List<UserBase> users) {
        if (users == null || users.isEmpty()) {
            return false;
        }

        long curUid = UserManager.getInstance().getUser().getUid();
        for (UserBase u : users) {
            if (u.getUid() == curUid) {
                return true;
            }
        }

        return false;
    }

    /**
     * Shown instead of accepting when a guest is already connected; it has no cancel button, and
     * OK closes it.
     */
    private void showAcceptAlert() {
        ConfirmDialog dialog = ConfirmDialog.newInstance(true);
        dialog.setMessage(getString(R.string.guest_accepted_tips));
        dialog.setCancelVisible(false);
        dialog.setOkListener(v -> dialog.dismissAllowingStateLoss());
        dialog.show(getChildFragmentManager(), "acceptAlertDialog");
    }

    private void showProfile(long uid) {
        ProfileDialog dialog = ProfileDialog.newInstance(hostUid, uid);
        dialog.show(getChildFragmentManager(), "profileDialog");
    }

    /**
     * Runs in onCreate, before onCreateDialog, because the dialog inflation and initViews use the
     * context and waitingAdapter set here. host_uid defaults to the current field value, so a uid
     * set earlier is kept when the arguments lack it.
     */
    private void initState() {
        EventBus.getDefault().register(this);
        context = getContext();
        Bundle extras = getArguments();
        if (extras != null) {
            anchor = extras.getBoolean("is_anchor");
            hostUid = extras.getLong("host_uid", hostUid);
        }

        waitingAdapter = new GuestLiveWaitingAdapter(anchor);
        // For a waiting-list row, the iv_expel child accepts that user and the avatar opens their
        // profile.
        waitingAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            UserBase user = waitingAdapter.getItem(position);
            long uid = user.getUid();

            switch (view.getId()) {
                case R.id.iv_expel:
                    if (connectedUser == null) {
                        // Only one accept request may be pending at a time.
                        if (idle) {
                            idle = false;
                            acceptGuest(uid);
                        }
                    } else {
                        showAcceptAlert();
                    }
                    break;
                case R.id.waiting_iv_avatar:
                    showProfile(uid);
                    break;
                default:
                    break;
            }
        });

        // The view model is scoped to this fragment.
        viewModel = ViewModelProviders.of(this).get(GuestLiveViewModel.class);
    }

    private void initViews() {
        // Becomes the list's empty view when a load fails; its retry action calls refreshGuests.
        errorView = new NetErrorView(context);
        errorView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        errorView.setGravity(Gravity.CENTER);
        errorView.setOnRefreshListener(v -> refreshGuests());

        mWaitingRv.setLayoutManager(new LinearLayoutManager(context));
        mWaitingRv.setAdapter(waitingAdapter);

        // Pull-to-refresh already shows its own spinner, so it calls loadGuests directly.
        mRefreshSl.setOnRefreshListener(this::loadGuests);
        // Only viewers get the join and cancel bar.
        mActionLl.setVisibility(anchor ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the refresh spinner first; loadGuests hides it when the result arrives, whether it
     * succeeded or failed.
     */
    private void refreshGuests() {
        mRefreshSl.setRefreshing(true);
        loadGuests();
    }

    /**
     * Fills the connected-guest row from connectedUser, so it must run only after connectedUser is
     * set non-null, as updateConnected does.
     */
    private void bindConnectedUser() {
        mUsernameTv.setText(connectedUser.getName());
        // Only the anchor gets the hang-up icon on the connected row.
        mHangupIv.setVisibility(anchor ? View.VISIBLE : View.GONE);

        // Any gender string other than the name of Gender.female shows the male icon.
        boolean female = connectedUser.getGender().equals(Gender.female.name());
        int resId = female ? R.drawable.ic_gender_female : R.drawable.ic_gender_male;
        mGenderIv.setImageResource(resId);
        new MangoImageLoader.ImageLoaderBuilder(context).build().display(connectedUser.getLevelIcon(), mLevelIv);
        MangoImageLoader.ImageLoaderBuilder avatarBuilder = new MangoImageLoader.ImageLoaderBuilder(context);
        avatarBuilder.setCircleCrop(true);
        avatarBuilder.setPlaceholderId(R.drawable.ic_avatar_placeholder);
        avatarBuilder.setErrorId(R.drawable.ic_avatar_error_default);
        avatarBuilder.build().display(connectedUser.getAvatar(), mAvatarIv);
        new MangoImageLoader.ImageLoaderBuilder(context).build().display(connectedUser.getVipLevelIcon(), mVipIv);

        // With no VIP level the headwear is hidden. With any level it is shown, but only vip1 sets
        // its image here.
        Vip.Level level = connectedUser.getVipLevel();
        if (level == null) {
            mHeadwearIv.setVisibility(View.GONE);
        } else {
            mHeadwearIv.setVisibility(View.VISIBLE);
            if (level == Vip.Level.vip1) {
                mHeadwearIv.setImageResource(R.drawable.ic_headwear_default);
            }
        }
    }

    /**
     * Example: three waiting users put 3 into the count text and fill the adapter. A null or empty
     * list shows 0, clears the data and shows the guest_live_empty layout.
     */
    private void showWaitingList(List<UserBase> waitingUsers) {
        if (waitingUsers == null || waitingUsers.isEmpty()) {
            updateWaitingCount(0);
            waitingAdapter.setNewData(null);
            waitingAdapter.setEmptyView(R.layout.guest_live_empty, mWaitingRv);
        } else {
            updateWaitingCount(waitingUsers.size());
            waitingAdapter.setNewData(waitingUsers);
        }
    }

    /**
     * Only the first connected user is shown; with two connected users, the one at index 0 becomes
     * connectedUser.
     */
    private void updateConnected(List<UserBase> onlineUsers) {
        if (onlineUsers == null || onlineUsers.isEmpty()) {
            mConnectedLl.setVisibility(View.GONE);
            connectedUser = null;
        } else {
            mConnectedLl.setVisibility(View.VISIBLE);
            connectedUser = onlineUsers.get(0);
            bindConnectedUser();
        }
    }

    /**
     * Asks to join hostUid's guest queue, by video when true and by audio otherwise. On success
     * the join buttons give way to a Cancel action, GuestLiveJoinEvent(true) is posted and the
     * lists reload so this user appears among the waiting users.
     */
    private void setJoinMode(boolean video) {
        mLoadingPbr.setVisibility(View.VISIBLE);
        setDialogCancelable(getDialog(), false);

        viewModel.joinGuestLive(hostUid, video).observe(this, result -> {
            mLoadingPbr.setVisibility(View.GONE);
            setDialogCancelable(getDialog(), true);

            if (result.isSuccess()) {
                mActionFl.setVisibility(View.VISIBLE);
                mActionTv.setText(R.string.cancel);
                mJoinAudioFl.setVisibility(View.GONE);
                mJoinVideoFl.setVisibility(View.GONE);

                EventBus.getDefault().post(new GuestLiveJoinEvent(true));
                refreshGuests();
            } else {
                ToastUtil.showShortText(context, result.getMessage());
            }
        });
    }

    private void updateWaitingCount(int count) {
        mWaitingTv.setText(getString(R.string.guest_waiting_count, count));
    }

    /**
     * true is the anchor's path and calls removeConnectedUser on the current guest; false is a
     * connected viewer leaving and calls hangup. Both use the same confirmation text, and either
     * action runs only on OK.
     */
    private void showHangupConfirm(boolean hangup) {
        ConfirmDialog dialog = ConfirmDialog.newInstance(true);
        dialog.setMessage(getString(R.string.guest_hangup_confirm));
        dialog.setCancelListener(v -> dialog.dismissAllowingStateLoss());
        dialog.setOkListener(v -> {
            dialog.dismissAllowingStateLoss();

            if (hangup) {
                removeConnectedUser();
            } else {
                hangup();
            }
        });
        dialog.show(getChildFragmentManager(), "hangupConfirmDialog");
    }

    private boolean isSelfConnected(List<UserBase> connectedUsers) {
        return containsSelf(connectedUsers);
    }

    /**
     * Picks one of three button states for a viewer. If the user is in both lists, the connected
     * state wins. Each branch sets isConnected so onClick routes the action button to match.
     */
    private void updateActionState(List<UserBase> connectedUsers, List<UserBase> waitingUsers) {
        // initViews hides the anchor's action bar, so there is nothing to update.
        if (anchor) {
            return;
        }

        //本人为在线用户，显示挂断入口，隐藏加入连麦入口
        if (isSelfConnected(connectedUsers)) {
            isConnected = true;
            mActionFl.setVisibility(View.VISIBLE);
            mActionTv.setText(R.string.guest_hangup);
            mJoinAudioFl.setVisibility(View.GONE);
            mJoinVideoFl.setVisibility(View.GONE);
        }
        //本人出现在等待用户列表，加入连麦入口文案变成取消申请
        else if (containsSelf(waitingUsers)) {
            isConnected = false;
            mActionFl.setVisibility(View.VISIBLE);
            mActionTv.setText(R.string.cancel);
            mJoinAudioFl.setVisibility(View.GONE);
            mJoinVideoFl.setVisibility(View.GONE);
        }
        //申请连麦使用默认入口
        else {
            isConnected = false;
            mJoinAudioFl.setVisibility(View.VISIBLE);
            mJoinVideoFl.setVisibility(View.VISIBLE);
            mActionFl.setVisibility(View.GONE);
        }
    }

    /**
     * 嘉宾主动放弃连麦
     */
    private void hangup() {
        mLoadingPbr.setVisibility(View.VISIBLE);
        setDialogCancelable(getDialog(), false);

        // On success HangupEvent is posted and the dialog closes; on failure it stays open and
        // shows a toast.
        viewModel.getGuestListOnline(hostUid).observe(this, result -> {
            mLoadingPbr.setVisibility(View.GONE);
            setDialogCancelable(getDialog(), true);

            if (result.isSuccess()) {
                EventBus.getDefault().post(new HangupEvent());
                dismissAllowingStateLoss();
            } else {
                ToastUtil.showShortText(context, result.getMessage());
            }
        });
    }

    /**
     * 请嘉宾下麦
     */
    private void removeConnectedUser() {
        // Nothing to remove when no guest is connected, for example after a failed load has
        // cleared connectedUser.
        if (connectedUser == null) {
            return;
        }

        mLoadingPbr.setVisibility(View.VISIBLE);
        setDialogCancelable(getDialog(), false);
        viewModel.kickGuest(hostUid, connectedUser.getUid()).observe(this, result -> {
            mLoadingPbr.setVisibility(View.GONE);
            setDialogCancelable(getDialog(), true);

            if (result.isSuccess()) {
                EventBus.getDefault().post(new HangupEvent());
                dismissAllowingStateLoss();
            } else {
                ToastUtil.showShortText(context, result.getMessage());
            }
        });
    }

    /**
     * Leaves the waiting queue through getGuestListLive. On success the join buttons come back,
     * GuestLiveJoinEvent(false) is posted and the lists reload.
     */
    private void leaveGuestList() {
        mLoadingPbr.setVisibility(View.VISIBLE);
        setDialogCancelable(getDialog(), false);

        viewModel.getGuestListLive(hostUid).observe(this, result -> {
            mLoadingPbr.setVisibility(View.GONE);
            setDialogCancelable(getDialog(), true);

            if (result.isSuccess()) {
                mActionFl.setVisibility(View.GONE);
                mJoinAudioFl.setVisibility(View.VISIBLE);
                mJoinVideoFl.setVisibility(View.VISIBLE);

                EventBus.getDefault().post(new GuestLiveJoinEvent(false));
                refreshGuests();
            } else {
                ToastUtil.showShortText(context, result.getMessage());
            }
        });
    }

    /**
     * 请求在线用户，等待用户列表数据
     */
    private void loadGuests() {
        viewModel.getGuestListByLive(hostUid).observe(this, result -> {
            mRefreshSl.setRefreshing(false);
            if (result.isSuccess()) {
                GuestList guestList = result.getData();
                List<UserBase> connectedUsers = guestList.getConnectedUsers();
                List<UserBase> waitingUsers = guestList.getWaitingUsers();
                // The header text shows when either list has anyone; for example, one connected
                // user and no waiting users still shows it.
                if ((connectedUsers != null && !connectedUsers.isEmpty()) ||
                        (waitingUsers != null && !waitingUsers.isEmpty())) {
                    mWaitingTv.setVisibility(View.VISIBLE);
                } else {
                    mWaitingTv.setVisibility(View.GONE);
                }

                // updateConnected runs first because it sets connectedUser, which adapter clicks
                // read to decide between accepting and alerting.
                updateConnected(connectedUsers);
                showWaitingList(waitingUsers);
                updateActionState(connectedUsers, waitingUsers);
            } else {
                // On failure the connection state is reset and the error view replaces the list,
                // so the accept and cancel paths act as if nobody is connected.
                isConnected = false;
                connectedUser = null;
                mWaitingTv.setVisibility(View.GONE);
                waitingAdapter.setNewData(null);
                waitingAdapter.setEmptyView(errorView);
            }
        });
    }

    /**
     * Locks or unlocks the cancel flag, touch-outside and Back together. While locked, the key
     * listener returns true for Back, which consumes it. Each call replaces the previous key
     * listener. A null dialog, which getDialog() can return, is skipped.
     */
    private void setDialogCancelable(Dialog dialog, boolean cancelable) {
        if (dialog == null) {
            return;
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setOnKeyListener((d, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return !cancelable;
            }
            return false;
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initState();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // context was set by initState in onCreate, which runs earlier. Binding here fills the
        // view fields before initViews uses them.
        View contentView = View.inflate(context, R.layout.dialog_guest_live, null);
        unbinder = ButterKnife.bind(this, contentView);

        Dialog dialog = new Dialog(context, R.style.MangoBottomDialog);
        dialog.setContentView(contentView);
        setDialogCancelable(dialog, true);

        Window window = dialog.getWindow();
        // Full width, 440dp converted to pixels in height, anchored to the bottom of the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(440));
        window.setGravity(Gravity.BOTTOM);

        initViews();
        // Starts the first load with the refresh spinner showing.
        refreshGuests();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the register made in initState and releases the bound views.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * MAIN_ORDERED delivers the event on the main thread through a queue, so the handler can touch
     * views. For viewers only, an accept payload closes the dialog, as does a board payload with
     * no users; every other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onInstantMessage(InstantMessage message) {
        //观众端接收到的Rtc消息
        if (anchor) {
            return;
        }

        PayloadWrapper wrapper = MessageParser.parseMessage(message, MessageAction.LIVE);
        if (wrapper == null) {
            return;
        }
        PayloadType type = wrapper.getPayloadType();
        if (PayloadType.LIVE_RTC_ACCEPT == type) {
            //同意连麦邀请
            dismissAllowingStateLoss();
        } else if (PayloadType.LIVE_RTC_BOARD == type) {
            GuestLiveBoard payload = (GuestLiveBoard) wrapper.getPayload();
            List<GuestLiveUser> users = payload.getUsers();
            if (users == null || users.isEmpty()) {
                dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Closes the dialog whenever the RTC config event asks for dismissal.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onRtcConfigEvent(RtcConfigEvent event) {
        if (event.shouldDismiss()) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Must run after newInstance because it writes into the arguments. It also updates the field,
     * so requests made after onCreate use the new uid.
     */
    public void setHostUid(long hostUid) {
        this.hostUid = hostUid;
        // newInstance always sets the arguments.
        getArguments().putLong("host_uid", hostUid);
    }
}
