/*
 * Shows the chat list: a RecyclerView fed by ChatListLiveData, plus a banner when notifications
 * are off and a banner for the IM connection state, each driven by a singleton LiveData observed
 * with this fragment as owner. initData builds the adapter, registers on EventBus and starts the
 * observers. initViews binds the views through ButterKnife and attaches the adapter, so it needs
 * initData to have run first. Incoming InstantMessage events are parsed and localized, may open
 * dialogs on the top activity, and are handed to ChatViewModel to be saved. onDestroyView undoes
 * the EventBus registration and the view binding.
 */
package com.lorbevia.mangoshow.ui.msg;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.lorbevia.mangoshow.data.im.payload.chat.ChatOffical;
import com.lorbevia.mangoshow.data.im.payload.chat.ChatOfficalBrocasting;
import com.lorbevia.mangoshow.data.model.ChatListInfo;
import com.lorbevia.mangoshow.data.model.ChatUser;
import com.lorbevia.mangoshow.data.model.IMState;
import com.lorbevia.mangoshow.data.model.manager.ActivityManager;
import com.lorbevia.mangoshow.data.model.manager.ChatListLiveData;
import com.lorbevia.mangoshow.data.model.manager.IMStateLiveData;
import com.lorbevia.mangoshow.data.model.manager.NotificationStateLiveData;
import com.lorbevia.mangoshow.data.repository.I18nRepo;
import com.lorbevia.mangoshow.util.UiUtil;
import com.lorbevia.mangoshow.util.AppUtil;
import com.lorbevia.mangoshow.ui.base.LazyFragment;
import com.lorbevia.mangoshow.ui.home.dialog.FirstChargeRewardDialog;
import com.lorbevia.mangoshow.ui.msg.activity.ChatActivity;
import com.lorbevia.mangoshow.ui.msg.adapter.MsgAdapter;
import com.lorbevia.mangoshow.ui.msg.dialog.DeleteMsgDialog;
import com.lorbevia.mangoshow.ui.msg.dialog.LiveRemindDialog;
import com.lorbevia.mangoshow.ui.widget.EmptyView;
import com.lorbevia.mangoshow.vm.ChatViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MsgFragment extends LazyFragment {

    /**
     * These four are assigned by MsgFragment_ViewBinding when initViews binds and set back to null
     * on unbind, so they can only be used between those two calls.
     */
    AppCompatTextView mTitleTv;
    RecyclerView mMsgRv;
    AppCompatTextView mReconnectTv;
    AppCompatTextView mNotificationNotOpenTv;

    private MsgAdapter adapter;
    private EmptyView emptyView;
    /**
     * Captured in initData and reused by initEmptyView, initViews and onOpenNotification;
     * getContext returns null if the fragment is not attached at that moment.
     */
    private Context context;
    private Unbinder unbinder;
    private ChatViewModel viewModel;

    private void logChatClick(ChatListInfo chatListInfo) {
        // 10000 is the official account
        if (10000L == chatListInfo.getUid()) {
            Analytics.getInstance().trackEvent(AnalyticsEvent.NEWS_LIST_CHECK_OFFICAL);
        } else {
            Analytics.getInstance().trackEvent(AnalyticsEvent.NEWS_LIST_CHECK_USER);
        }
    }

    public static MsgFragment newInstance() {
        return new MsgFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_msg;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Pairs with the unregister in onDestroyView; onInstantMessage receives events only
        // between the two.
        EventBus.getDefault().register(this);
        context = getContext();
        adapter = new MsgAdapter();
        // The row is read through this.adapter because the lambda's own adapter parameter shadows
        // the field; rows that come back null are ignored.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ChatListInfo chatListInfo = this.adapter.getItem(position);
            if (chatListInfo == null) {
                return;
            }
            // 进聊天详情页
            startChat(chatListInfo);
            // 消息已读
            markAsRead(chatListInfo);
            // 打点
            logChatClick(chatListInfo);
        });
        // Returns true, consuming the press, only when the delete dialog is shown; a missing row
        // or the official account returns false, so neither can be deleted from here.
        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            ChatListInfo chatListInfo = this.adapter.getItem(position);
            if (chatListInfo == null) {
                return false;
            }

            long uid = chatListInfo.getUid();
            if (uid == 10000L) {
                return false;
            }

            showDeleteDialog(uid, position);
            return true;
        });

        viewModel = ViewModelProviders.of(this).get(ChatViewModel.class);

        ChatListLiveData.getInstance().observe(this, chatListInfos -> {
            // Null and empty lists are handled alike: both are passed to the adapter as null.
            if (chatListInfos == null || chatListInfos.isEmpty()) {
                adapter.setNewData(null);
            } else {
                adapter.setNewData(chatListInfos);
            }
        });

        // The LiveData value is true when notifications are allowed; setNotificationTipVisible
        // inverts it for the banner.
        NotificationStateLiveData.getInstance().observe(this, this::setNotificationTipVisible);

        IMStateLiveData.getInstance().observe(this, this::updateReconnectState);
    }

    /**
     * Copies the row's peer fields into a new ChatUser and passes it to ChatActivity through its
     * intent factory.
     */
    private void startChat(ChatListInfo chatListInfo) {
        ChatUser chatUser = new ChatUser();
        chatUser.setId(chatListInfo.getUid());
        chatUser.setName(chatListInfo.getName());
        chatUser.setAvatar(chatListInfo.getAvatar());
        chatUser.setGender(chatListInfo.getGender());
        chatUser.setLabels(chatListInfo.getLabels());
        startActivity(ChatActivity.createIntent(getActivity(), chatUser));
    }

    private void setNotificationTipVisible(boolean visible) {
        // 只要不是允许通知，就显示
        int tipViewVisible = (visible ? View.GONE : View.VISIBLE);
        mNotificationNotOpenTv.setVisibility(tipViewVisible);
    }

    @Override
    protected void lazyLoad() {
        // The rows on screen come from the ChatListLiveData observer set in initData, not from a
        // value returned here.
        viewModel.refreshChatList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder is null until initViews has bound the views, hence the check before
        // unbinding.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    /**
     * MAIN_ORDERED delivers on the main thread and always queues the call, so the poster is not
     * blocked and views and the view model are touched from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onInstantMessage(InstantMessage msg) {
        // Messages that don't parse as chat payloads come back null and are dropped.
        PayloadWrapper payloadWrapper = MessageParser.parseMessage(msg, MessageAction.CHAT);
        if (payloadWrapper == null) {
            return;
        }

        // 处理系统广播通知消息
        if (PayloadType.OFFICIAL_BROADCASTING.name().equals(payloadWrapper.getPayloadType().name())) {
            ChatOfficalBrocasting chatOfficalBrocasting = (ChatOfficalBrocasting) payloadWrapper.getPayload();
            String i18n = chatOfficalBrocasting.getTextI18n();
            // The key is looked up in I18nRepo; an empty result keeps the text that came with the
            // message.
            String value = I18nRepo.getInstance().getResource(i18n);
            if (!TextUtils.isEmpty(value)) {
                chatOfficalBrocasting.setText(value);
            }

            showLiveRemindDialog(chatOfficalBrocasting, payloadWrapper.getUser().getId());
        }

        // While a chat screen is open, its peer's messages are left to that screen, which saves
        // them itself.
        if (MsgSettings.chatScreenOpen && payloadWrapper.getUser().getId() == MsgSettings.openChatUid) {
            return;
        }

        // 处理官方消息
        if (PayloadType.OFFICIAL.name().equals(payloadWrapper.getPayloadType().name())) {
            ChatOffical chatOffical = (ChatOffical) payloadWrapper.getPayload();
            String i18n = chatOffical.getTextI18n();
            // Same lookup as for broadcasts.
            String value = I18nRepo.getInstance().getResource(i18n);
            if (!TextUtils.isEmpty(value)) {
                chatOffical.setText(value);
            }
            // The check uses the i18n key, not the displayed text, so it matches whatever language
            // the text was replaced with; the dialog shows the localized text.
            if ("TEXT_FIRST_CHARGE_100_DIAMOND".equals(chatOffical.getTextI18n())) {
                showFirstChargeDialog(chatOffical.getText());
            }
        }

        // Level-up messages pass every step above but are never saved.
        if (PayloadType.USER_LEVEL_UP.name().equals(payloadWrapper.getPayloadType().name())) {
            return;
        }
        // Every other payload that reaches here, broadcasts and official messages included, is
        // saved.
        viewModel.saveReceivedMessage(payloadWrapper, false);
    }

    @Override
    protected void initViews(View view) {
        // Fills the four view fields through MsgFragment_ViewBinding; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        UiUtil.showView(getActivity(), mTitleTv);

        initEmptyView();

        // adapter was created in initData, so that method must have run before this line.
        adapter.setEmptyView(emptyView);
        mMsgRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mMsgRv.setAdapter(adapter);

        // 小黑条状态检查
        setNotificationTipVisible(AppUtil.isNotificationEnabled(context));
    }

    private void initEmptyView() {
        // 初始化空页面
        emptyView = new EmptyView(context);
        // Fills the list area and centers its tip, with the refresh button hidden.
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setRefreshVisible(false);
        emptyView.setTips(R.string.msg_empty);
    }

    /**
     * Package-private so that OpenNotificationListener, which the view binding installs on the
     * notification banner, can call it.
     */
    void onOpenNotification() {
        AppUtil.openNotificationSettings(context);
    }

    private void markAsRead(ChatListInfo chatListInfo) {
        // Runs 200 ms later on the current thread's Looper, the main thread when called from a
        // tap. The row's unread count is zeroed locally and the list redrawn before the view model
        // is asked to mark that peer read.
        new Handler().postDelayed(() -> {
            long uid = chatListInfo.getUid();
            chatListInfo.setUnreadCount(0L);
            adapter.notifyDataSetChanged();
            viewModel.markRead(uid);
        }, 200L);
    }

    /**
     * position is captured at long-press time and used on confirm to remove that row from the
     * adapter, while uid tells the view model whose messages to delete.
     */
    private void showDeleteDialog(long uid, int position) {
        DeleteMsgDialog deleteMsgDialog = new DeleteMsgDialog();
        deleteMsgDialog.setConfirmListener(v -> {
            // Both buttons dismiss with state loss allowed, so dismissing does not throw if the
            // fragment's state has already been saved.
            deleteMsgDialog.dismissAllowingStateLoss();
            adapter.remove(position);
            viewModel.deleteChatMessages(uid);
        });
        deleteMsgDialog.setCancelListener(v -> deleteMsgDialog.dismissAllowingStateLoss());
        deleteMsgDialog.show(getChildFragmentManager(), "deleteMsgDialog");
    }

    /**
     * Only the two handled states change the banner; any other IMState leaves it as it was.
     */
    private void updateReconnectState(IMState reconnectState) {
        switch (reconnectState) {
            case CONNECT_FAIL:
                mReconnectTv.setVisibility(View.VISIBLE);
                mReconnectTv.setText(R.string.msg_connect_failed);
                mReconnectTv.setBackgroundResource(R.drawable.bg_reconnect_tips);
                break;
            case CONNECT_SUCCESS:
                mReconnectTv.setVisibility(View.GONE);
                break;
        }
    }

    private void showLiveRemindDialog(ChatOfficalBrocasting chatOfficalBrocasting, long uid) {
        // Uses the topmost activity from ActivityManager rather than this fragment's host, so the
        // dialog appears over whatever screen is in front; when there is no top activity, no
        // dialog is shown.
        FragmentActivity fragmentActivity = (FragmentActivity) ActivityManager.getInstance().getTop();
        if (fragmentActivity != null) {
            LiveRemindDialog.newInstance(chatOfficalBrocasting, uid).show(fragmentActivity.getSupportFragmentManager(), "liveRemindDialog");
        }
    }

    private void showFirstChargeDialog(String text) {
        // Same top-activity lookup as showLiveRemindDialog; text is the already localized message.
        FragmentActivity fragmentActivity = (FragmentActivity) ActivityManager.getInstance().getTop();
        if (fragmentActivity != null) {
            FirstChargeRewardDialog.createWithTips(text).show(fragmentActivity.getSupportFragmentManager(), "firstChargeRewardDialog");
        }
    }

}
