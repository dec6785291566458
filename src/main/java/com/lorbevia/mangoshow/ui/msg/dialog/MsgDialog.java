/*
 * Shows a bottom-anchored dialog listing chat conversations from the shared ChatListLiveData, and
 * saves incoming chat messages through ChatViewModel. onCreate builds the adapter with its tap and
 * long-press handlers and starts observing the list. onCreateDialog runs after it, binds the
 * views, attaches that adapter and shows the current list, so the adapter must exist before the
 * dialog is built. Tapping a row opens a ChatDialog, marks the conversation read and logs an
 * event. Long-pressing a row offers deletion, except for the official conversation.
 */
package com.lorbevia.mangoshow.ui.msg.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.lorbevia.mangoshow.data.model.manager.ChatListLiveData;
import com.lorbevia.mangoshow.data.repository.I18nRepo;
import com.lorbevia.mangoshow.util.DensityUtils;
import com.lorbevia.mangoshow.ui.base.BaseDialog;
import com.lorbevia.mangoshow.ui.msg.adapter.MsgAdapter;
import com.lorbevia.mangoshow.ui.msg.MsgSettings;
import com.lorbevia.mangoshow.vm.ChatViewModel;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MsgDialog extends BaseDialog {
  /**
   * Set by MsgDialog_ViewBinding during ButterKnife.bind in onCreateDialog. It is null before that
   * and again after onDestroyView.
   */
  RecyclerView mMsgRv;

  private Unbinder unbinder;
  private MsgAdapter adapter;
  /**
   * Read from the arguments in onCreate and passed to every ChatDialog opened from the list.
   */
  private long liveId;
  private ChatViewModel chatViewModel;

  /**
   * Stores the live id under "live_id", the key onCreate reads back, so onCreate expects the
   * arguments set here.
   */
  public static MsgDialog newInstance(long liveId) {
    Bundle args = new Bundle();
    args.putLong("live_id", liveId);
    MsgDialog fragment = new MsgDialog();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Copies the entry's id, name, avatar, gender and labels into a ChatUser. The ChatDialog is
   * shown through the child fragment manager, so it is nested under this dialog.
   */
  private void openChatDialog(ChatListInfo user) {
    ChatUser chatUser = new ChatUser();
    chatUser.setId(user.getUid());
    chatUser.setName(user.getName());
    chatUser.setAvatar(user.getAvatar());
    chatUser.setGender(user.getGender());
    chatUser.setLabels(user.getLabels());
    ChatDialog.newInstance(liveId, chatUser).show(getChildFragmentManager(), "chatDialog");
  }

  private void markAsRead(ChatListInfo user) {
    // Runs 200 ms later on the current thread's looper. It zeroes the entry's unread count in
    // memory, redraws the whole list, then asks the view model to mark that peer read.
    new Handler().postDelayed(() -> {
      long msgUid = user.getUid();
      user.setUnreadCount(0L);
      adapter.notifyDataSetChanged();
      chatViewModel.markRead(msgUid);
    }, 200L);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    liveId = getArguments().getLong("live_id");
    adapter = new MsgAdapter();
    // Positions with no item are ignored. Otherwise the handler opens the chat, schedules the read
    // mark and records an analytics event, in that order.
    adapter.setOnItemClickListener((baseAdapter, view, position) -> {
      ChatListInfo user = adapter.getItem(position);
      if (user == null) {
        return;
      }
      openChatDialog(user);
      markAsRead(user);
      trackItemClick(user);
    });
    adapter.setOnItemLongClickListener((baseAdapter, view, position) -> {
      ChatListInfo user = adapter.getItem(position);
      if (user == null) {
        return false;
      }
      long msgUid = user.getUid();
      // the official conversation cannot be deleted
      if (msgUid == 10000L) {
        return false;
      }
      // Returning true consumes the long press. The null and official cases return false and leave
      // it unhandled.
      showDeleteDialog(msgUid, position);
      return true;
    });
    // Scoped to this fragment and used for marking read, deleting and saving incoming messages.
    chatViewModel = ViewModelProviders.of(this).get(ChatViewModel.class);
    // The observer is tied to this fragment's lifecycle, so list updates reach the adapter only
    // while the fragment is active.
    ChatListLiveData.getInstance().observe(this, this::updateChatList);
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    View view = View.inflate(getActivity(), R.layout.dialog_msg, null);
    // Binding must come before setupRecyclerView, which uses the mMsgRv field that binding sets.
    unbinder = ButterKnife.bind(this, view);
    Dialog dialog = new Dialog(getContext(), R.style.msg_dialog);
    dialog.setContentView(view);
    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(true);
    Window window = dialog.getWindow();
    // Full width and 350 dp tall, pinned to the bottom of the window.
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(350));
    window.setGravity(Gravity.BOTTOM);
    setupRecyclerView();
    // Shows the current list at once instead of waiting for the observer to fire.
    loadChatList();
    return dialog;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // unbinder stays null if onCreateDialog never ran. Unbinding clears mMsgRv.
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  public void onInstantMessage(InstantMessage msg) {
    PayloadWrapper payloadWrapper = MessageParser.parseMessage(msg, MessageAction.CHAT);
    // A null parse result ends handling of this message.
    if (payloadWrapper == null) {
      return;
    }
    // While a chat screen is open, its peer's messages are left to that screen.
    if (MsgSettings.chatScreenOpen && payloadWrapper.getUser().getId() == MsgSettings.openChatUid) {
      return;
    }
    // Official and broadcast payloads carry an i18n key. When the repository has non-empty text
    // for that key, it replaces the payload's text; otherwise the original text stays.
    if (PayloadType.OFFICIAL_BROADCASTING.name().equals(payloadWrapper.getPayloadType().name())) {
      ChatOfficalBrocasting data = (ChatOfficalBrocasting) payloadWrapper.getPayload();
      String i18n = I18nRepo.getInstance().getResource(data.getTextI18n());
      if (!TextUtils.isEmpty(i18n)) {
        data.setText(i18n);
      }
    }
    if (PayloadType.OFFICIAL.name().equals(payloadWrapper.getPayloadType().name())) {
      ChatOffical data = (ChatOffical) payloadWrapper.getPayload();
      String i18n = I18nRepo.getInstance().getResource(data.getTextI18n());
      if (!TextUtils.isEmpty(i18n)) {
        data.setText(i18n);
      }
    }
    // Level-up payloads are not saved. Every other type is stored through the view model.
    if (!PayloadType.USER_LEVEL_UP.name().equals(payloadWrapper.getPayloadType().name())) {
      chatViewModel.saveReceivedMessage(payloadWrapper, false);
    }
  }

  private void trackItemClick(ChatListInfo user) {
    // Uid 10000 is the official conversation and is logged as a separate event from user
    // conversations.
    if (10000L == user.getUid()) {
      Analytics.getInstance().trackEvent(AnalyticsEvent.NEWS_LIST_CHECK_OFFICAL);
    } else {
      Analytics.getInstance().trackEvent(AnalyticsEvent.NEWS_LIST_CHECK_USER);
    }
  }

  private void loadChatList() {
    // getValue may be null before the live data is first set, and updateChatList accepts null.
    updateChatList(ChatListLiveData.getInstance().getValue());
  }

  private void showDeleteDialog(long uid, int position) {
    DeleteMsgDialog dialog = new DeleteMsgDialog();
    // The cancel listener removes the row at the position captured at long-press time and deletes
    // that uid's messages. The confirm listener only closes the dialog.
    dialog.setCancelListener(v -> {
      dialog.dismissAllowingStateLoss();
      adapter.remove(position);
      chatViewModel.deleteChatMessages(uid);
    });
    dialog.setConfirmListener(v -> {
      dialog.dismissAllowingStateLoss();
    });
    dialog.show(getChildFragmentManager(), "deleteMsgDialog");
  }

  private void setupRecyclerView() {
    mMsgRv.setLayoutManager(new LinearLayoutManager(getContext()));
    mMsgRv.setAdapter(adapter);
    // The empty layout appears whenever the adapter holds no rows.
    adapter.setEmptyView(R.layout.view_empty_message, mMsgRv);
  }

  private void updateChatList(List<ChatListInfo> list) {
    // Null and empty lists are both passed on as null, so no rows remain and the empty view from
    // setupRecyclerView can show.
    if (list == null || list.isEmpty()) {
      adapter.setNewData(null);
    } else {
      adapter.setNewData(list);
    }
  }
}
