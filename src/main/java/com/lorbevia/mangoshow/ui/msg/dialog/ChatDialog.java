/*
 * Runs a one-to-one chat with the ChatUser passed in the arguments, shown as a dialog pinned to
 * the bottom of the screen. History is loaded in pages through ChatViewModel and drawn in a
 * reversed list. Text, gallery images and gifts are sent through this dialog. Each text or image
 * send returns a key from ImClient.sendMessage, and pendingMessages maps that key to the row just
 * added. PublishOperation events later match that key to mark the row succeeded or failed, and
 * incoming InstantMessage events from the same user are stored and prepended. Setup order matters:
 * onCreate builds the adapter, picker, view models and keyboard watcher before onCreateView binds
 * views and onActivityCreated watches the window.
 */
package com.lorbevia.mangoshow.ui.msg.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.im.mqtt.event.message.InstantMessage;
import com.lorbevia.im.mqtt.event.operation.PublishOperation;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.analytics.Analytics;
import com.lorbevia.mangoshow.analytics.AnalyticsEvent;
import com.lorbevia.mangoshow.im.ImClient;
import com.lorbevia.mangoshow.im.payload.MessageAction;
import com.lorbevia.mangoshow.im.payload.MessageParser;
import com.lorbevia.mangoshow.im.topic.event.SendTopicKey;
import com.lorbevia.mangoshow.data.im.payload.PayloadType;
import com.lorbevia.mangoshow.data.im.payload.PayloadWrapper;
import com.lorbevia.mangoshow.data.im.payload.chat.ChatOffical;
import com.lorbevia.mangoshow.data.im.payload.chat.ChatOfficalBrocasting;
import com.lorbevia.mangoshow.data.im.payload.chat.ChatSendBody;
import com.lorbevia.mangoshow.data.model.ChatInfo;
import com.lorbevia.mangoshow.data.model.ChatMsg;
import com.lorbevia.mangoshow.data.model.ChatUser;
import com.lorbevia.mangoshow.data.model.Gift;
import com.lorbevia.mangoshow.data.model.User;
import com.lorbevia.mangoshow.data.model.manager.UserManager;
import com.lorbevia.mangoshow.data.repository.AppConfsRepo;
import com.lorbevia.mangoshow.data.repository.I18nRepo;
import com.lorbevia.mangoshow.event.GiftRecord;
import com.lorbevia.mangoshow.util.DensityUtils;
import com.lorbevia.mangoshow.util.KeyboardUtils;
import com.lorbevia.mangoshow.util.KeyboardWatcher;
import com.lorbevia.mangoshow.util.PictureHelper;
import com.lorbevia.mangoshow.util.ToastUtil;
import com.lorbevia.mangoshow.ui.PageRouter;
import com.lorbevia.mangoshow.ui.base.BaseDialog;
import com.lorbevia.mangoshow.ui.live.activity.LivePushActivity;
import com.lorbevia.mangoshow.ui.me.info.activity.UserInfoActivity;
import com.lorbevia.mangoshow.ui.msg.MsgSettings;
import com.lorbevia.mangoshow.ui.msg.activity.PhotoPreviewActivity;
import com.lorbevia.mangoshow.ui.msg.adapter.ChatAdapter;
import com.lorbevia.mangoshow.ui.rank.dialog.GiftDialog;
import com.lorbevia.mangoshow.ui.widget.LinearItemDecoration;
import com.lorbevia.mangoshow.ui.widget.LoadingDialog;
import com.lorbevia.mangoshow.ui.widget.emojiview.EmojiView;
import com.lorbevia.mangoshow.vm.ChatViewModel;
import com.lorbevia.mangoshow.vm.FileUploadViewModel;
import com.lorbevia.mangoshow.vm.UserViewModel;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatDialog extends BaseDialog {


    /**
     * Filled by ChatDialog_ViewBinding inside onCreateView and set back to null by unbind, so
     * these fields are usable only between those two points.
     */
    AppCompatTextView mUsernameTv;
    RecyclerView mChatRv;
    AppCompatEditText mInputEdt;
    AppCompatTextView mSendTv;
    AppCompatImageView mCaptureIv;
    EmojiView mEmojiView;
    LinearLayoutCompat mOperateLl;

    private Unbinder unbinder;
    private Context context;

    /**
     * Zero-based page counter; loadNextPage derives offset from it as pageIndex * pageSize, so
     * page 2 with size 30 reads from offset 60.
     */
    private int pageIndex;
    private int offset;
    private int pageSize = 30;
    /**
     * Once loadNextPage sets this, showMessages treats an empty result as the end of history and
     * stops jumping to the newest row.
     */
    private boolean isLoadingMore;
    private KeyboardWatcher keyboardWatcher;
    private LoadingDialog mDialog;
    private ChatUser chatUser;
    private ChatAdapter adapter;
    /**
     * Built in initViews with reverseLayout true, so position 0 is drawn at the bottom and holds
     * the newest message.
     */
    LinearLayoutManager layoutManager;
    private PictureHelper imagePicker;
    private FileUploadViewModel fileUploadViewModel;
    private ChatViewModel chatViewModel;
    private UserViewModel userViewModel;
    /**
     * Tracks whether the emoji panel should be open; toggleEmojiPanel flips it, and every other
     * path that hides the panel resets it to false.
     */
    boolean emojiShown;
    /**
     * Set by showMessages when a paged load returns null or an empty list.
     */
    boolean noMoreMessages;

    // 等待发送结果的消息(消息ID, 消息对象)
    private Map<String, ChatInfo> pendingMessages;

    /**
     * 与对方会话
     */
    public static ChatDialog newInstance(long liveId, ChatUser chatUser) {
        // Only "chat_user" is read back in onCreate; "live_id" is stored but not read anywhere in
        // this class.
        Bundle args = new Bundle();
        args.putLong("live_id", liveId);
        args.putParcelable("chat_user", chatUser);
        ChatDialog dialog = new ChatDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * A fresh AppConfsRepo is built on each call, and a level equal to the configured minimum
     * passes: level 5 against a minimum of 5 may chat, level 4 may not.
     */
    private boolean canChat() {
        int userLevel = UserManager.getInstance().getUser().getLevel();
        AppConfsRepo confsRepo = new AppConfsRepo();
        return userLevel >= confsRepo.getConfs().getCanChatLevel();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, then bound, because initViews touches the bound fields and
        // would hit nulls if it ran before ButterKnife.bind.
        View rootView = View.inflate(getActivity(), R.layout.bp_chat_dialog, null);
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, because the first page's results reach showMessages, which
        // needs layoutManager and the adapter already attached.
        initData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog() must be non-null here; the window is made full width and 350dp tall at the
        // bottom, with the keyboard requested open.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(350));
        window.setGravity(Gravity.BOTTOM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // keyboardWatcher is created in onCreate, so this step depends on onCreate having run
        // first.
        keyboardWatcher.watch(window.getDecorView(), new KeyboardStateListener(this));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MangoLiveRoom_BpDialogTheme);
        // Registered here and unregistered in onDestroyView, so the three @Subscribe handlers
        // below only run while the view exists.
        EventBus.getDefault().register(this);
        // Global flags that tell the rest of the app a chat screen is open and with which user id.
        MsgSettings.chatScreenOpen = true;
        context = getContext();
        pendingMessages = new HashMap<>();
        Bundle arguments = getArguments();
        if (arguments != null) {
            chatUser = arguments.getParcelable("chat_user");
            // chatUser must be present whenever arguments exist, because most methods below
            // dereference it without a null check.
            MsgSettings.openChatUid = chatUser.getId();
        }
        keyboardWatcher = new KeyboardWatcher(context);
        imagePicker = new PictureHelper(this);
        // A picked gallery file goes straight to upload; its result then arrives in the upload
        // observer below.
        imagePicker.setCallback(file -> uploadImage(file));
        adapter = new ChatAdapter(context);
        adapter.setListener(new ChatItemActionListener(this));
        fileUploadViewModel = ViewModelProviders.of(this).get(FileUploadViewModel.class);
        // On success the URL is published over IM first, then the row is added and stored under
        // the returned key. The publish result is delivered MAIN_ORDERED, so it is queued behind
        // this main-thread callback and always finds the entry. On failure the loading dialog
        // shows the error instead.
        fileUploadViewModel.getUploadResult().observe(this, urlResponse -> {
            if (urlResponse.isSuccess()) {
                dismissLoading();
                String url = urlResponse.getData();
                String key = buildImageKey(url);
                ChatInfo send = addImageMessage(url);
                pendingMessages.put(key, send);
            } else {
                showResultToast(urlResponse.getMessage(), false);
            }
        });
        chatViewModel = ViewModelProviders.of(this).get(ChatViewModel.class);
        // Every page request from loadMessages comes back through this observer rather than as a
        // return value.
        chatViewModel.getChatInfos().observe(this,
                chatInfos -> showMessages(chatInfos));
        userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the global flag and stops event delivery before the bound views are set to null
        // by unbind.
        MsgSettings.chatScreenOpen = false;
        EventBus.getDefault().unregister(this);
        imagePicker.clearCache();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called by the debouncing listeners that ChatDialog_ViewBinding attaches, and routes the
     * click by view id.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_return:
                Analytics.getInstance().trackEvent(AnalyticsEvent.NEWS_DETAIL_RETURN);
                dismissAllowingStateLoss();
                break;
            case R.id.tv_send:
                sendText();
                Analytics.getInstance().trackEvent(AnalyticsEvent.NEWS_DETAIL_SEND);
                break;
            // Despite the id, this path opens the gallery picker through openInputPanel.
            case R.id.btn_open_input:
                openInputPanel();
                break;
            case R.id.iv_gift:
                showGiftDialog();
                Analytics.getInstance().trackEvent(AnalyticsEvent.NEWS_DETAIL_GIFT_PANEL);
                break;
            case R.id.btn_emoji:
                toggleEmojiPanel();
                break;
            case R.id.btn_keyboard_hide: {
                hideInputPanels();
            }
            break;
            default:
                break;
        }
    }

    void onInputTextChanged(CharSequence s, int start, int before, int count) {
        // Uses the raw length, so whitespace-only input enables the button; sendText trims that
        // input and ignores it.
        boolean enableSend = s.length() > 0;
        mSendTv.setEnabled(enableSend);
    }

    /**
     * Refreshes the cached user's level from the server so later canChat checks compare against
     * the current level.
     */
    private void observeUserLevel() {
        User userMe = UserManager.getInstance().getUser();
        userViewModel.getUserInfo(userMe.getUid()).observe(this, userInfoResponse -> {
            if (userInfoResponse.isSuccess()) {
                userMe.setLevel(userInfoResponse.getData().getUserBase().getLevel());
            }
        });
    }

    private void initViews() {
        // The capture icon is always hidden.
        mCaptureIv.setVisibility(View.GONE);
        int decoHeight = DensityUtils.dp2px(40);
        int decoColor = getResources().getColor(R.color.popup);
        LinearItemDecoration itemDecoration = new LinearItemDecoration(
                context, LinearLayoutManager.VERTICAL, decoHeight, decoColor);
        mChatRv.addItemDecoration(itemDecoration);
        layoutManager = new LinearLayoutManager(
                context, LinearLayoutManager.VERTICAL, true);
        mChatRv.setLayoutManager(layoutManager);
        mChatRv.setAdapter(adapter);
        // Tapping the list closes both the emoji panel and the keyboard.
        mChatRv.setOnClickListener(v -> hideInputPanels());
        mChatRv.addOnScrollListener(new ChatScrollListener(this));
        mEmojiView.setOnEmojiListener(new EmojiInputListener(this));
        if (chatUser != null) {
            // The user with id 10000 gets a fixed title and no operation bar; any other user shows
            // their name and the bar. A null chatUser leaves both untouched.
            if (chatUser.getId() == 10000L) {
                mOperateLl.setVisibility(View.GONE);
                mUsernameTv.setText(R.string.item_ai_consultant);
            } else {
                mOperateLl.setVisibility(View.VISIBLE);
                mUsernameTv.setText(chatUser.getName());
            }
        }
    }

    private void initData() {
        // Offset 0 requests the newest page first.
        offset = 0;
        loadMessages();
        observeUserLevel();
    }

    private void loadMessages() {
        User userMe = UserManager.getInstance().getUser();
        chatViewModel.loadChatPage(userMe.getUid(), chatUser.getId(), offset, pageSize);
    }


    private void openInputPanel() {
        // Blocks under-level users with a tip formatted with the configured minimum level, for
        // example a minimum of 3 fills the tip's placeholder with 3.
        if (!canChat()) {
            AppConfsRepo confsRepo = new AppConfsRepo();
            int canChatLevel = confsRepo.getConfs().getCanChatLevel();
            String tip = String.format(getString(R.string.chat_level_tip), canChatLevel);
            ToastUtil.showShortText(context, tip);
            return;
        }
        // Closes the emoji panel and the keyboard before the gallery opens, so neither is still
        // shown when the picker returns.
        emojiShown = false;
        hideEmojiPanel();
        KeyboardUtils.hideSoftInput(context, mInputEdt);
        imagePicker.openGallery(false);
    }

    private void sendText() {
        if (!canChat()) {
            AppConfsRepo confsRepo = new AppConfsRepo();
            int canChatLevel = confsRepo.getConfs().getCanChatLevel();
            String tip = String.format(getString(R.string.chat_level_tip), canChatLevel);
            ToastUtil.showShortText(context, tip);
            return;
        }
        // Trimmed text that is empty sends nothing and leaves the input as it was.
        String text = mInputEdt.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The publish happens before the row exists; addTextMessage then clears the input and adds
        // the row that the key points to.
        String key = buildTextKey(text);
        ChatInfo send = addTextMessage(text);
        pendingMessages.put(key, send);
    }

    private void showGiftDialog() {
        emojiShown = false;
        hideEmojiPanel();
        KeyboardUtils.hideSoftInput(context, mInputEdt);
        // The "chat_dialog" tag is what onSendGiftEvent checks, so only gifts sent from this
        // dialog add a gift row here.
        GiftDialog dialog = GiftDialog.newInstance(0L, chatUser.getId(),
                "chat_dialog", false);
        dialog.show(getChildFragmentManager(), "giftDialog");
    }

    private void showEmojiPanel() {
        mEmojiView.setVisibility(View.VISIBLE);
        // setupTabs runs on every show; it builds the tabs only the first time.
        mEmojiView.setupTabs(getChildFragmentManager());
    }

    final void hideEmojiPanel() {
        mEmojiView.setVisibility(View.GONE);
    }

    private void hideInputPanels() {
        emojiShown = false;
        hideEmojiPanel();
        KeyboardUtils.hideSoftInput(context, mInputEdt);
    }

    private void toggleEmojiPanel() {
        KeyboardUtils.hideSoftInput(context, mInputEdt);
        if (emojiShown) {
            emojiShown = false;
            hideEmojiPanel();
        } else {
            emojiShown = true;
            showEmojiPanel();
        }
    }

    /**
     * Despite the name, this publishes the image URL to the partner's topic right away; the
     * returned string is the key that PublishOperation.getTopic() later reports.
     */
    private String buildImageKey(String imgUrl) {
        ChatSendBody sendBody = new ChatSendBody();
        sendBody.setImageUrl(imgUrl);
        User user = UserManager.getInstance().getUser();
        SendTopicKey topicKey = new SendTopicKey(user.getUid(), chatUser.getId());
        return ImClient.sendMessage(topicKey, sendBody.toString());
    }

    /**
     * Like buildImageKey, this publishes immediately and returns the key used to match the send
     * result.
     */
    private String buildTextKey(String text) {
        ChatSendBody sendBody = new ChatSendBody();
        sendBody.setBody(text);
        User user = UserManager.getInstance().getUser();
        SendTopicKey topicKey = new SendTopicKey(user.getUid(), chatUser.getId());
        return ImClient.sendMessage(topicKey, sendBody.toString());
    }

    /**
     * The first call makes pageIndex 1 and offset 30 with the default page size of 30.
     */
    final void loadNextPage() {
        isLoadingMore = true;
        pageIndex++;
        offset = pageIndex * pageSize;
        loadMessages();
    }

    /**
     * Applies the same level gate as sendText, then marks the failed row as uploading and redraws
     * it before publishing again.
     */
    void resendMessage(View view, ChatInfo sendFail) {
        if (!canChat()) {
            AppConfsRepo confsRepo = new AppConfsRepo();
            int canChatLevel = confsRepo.getConfs().getCanChatLevel();
            String tip = String.format(getString(R.string.chat_level_tip), canChatLevel);
            ToastUtil.showShortText(context, tip);
            return;
        }
        sendFail.setState(ChatMsg.State.UPLOADING.ordinal());
        adapter.notifyDataSetChanged();
        String imgUrl;
        String text;
        // For any view id other than the two error icons, no message is sent and key stays null,
        // so nothing is recorded.
        String key = null;
        switch (view.getId()) {
            case R.id.iv_self_text_error:
                text = sendFail.getText();
                key = buildTextKey(text);
                break;
            case R.id.iv_self_img_error:
                // The image URL is read from getText(), the same value handleMessageClick uses to
                // open image bubbles.
                imgUrl = sendFail.getText();
                key = buildImageKey(imgUrl);
                break;
        }
        if (!TextUtils.isEmpty(key)) {
            // The same ChatInfo object is stored under the new key, so the next send result
            // updates the existing row instead of adding one.
            pendingMessages.put(key, sendFail);
        }
    }

    /**
     * Routes taps inside message items by view id; any id not listed falls to the default and only
     * closes the input panels.
     */
    void handleMessageClick(View view, ChatInfo messageItem) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_self_text_avatar:
            case R.id.iv_others_text_avatar:
            case R.id.iv_self_img_avatar:
            case R.id.iv_others_img_avatar:
            case R.id.iv_chat_gift_self_avatar:
            case R.id.iv_chat_gift_others_avatar:
                openUserInfo(messageItem);
                break;
            case R.id.iv_others_img:
            case R.id.iv_self_img:
                // Image bubbles pass their text as the image location, while official images pass getImgUrl.
                intent = PhotoPreviewActivity.newIntent(context, messageItem.getText());
                startActivity(intent);
                break;
            case R.id.iv_official_img:
                startActivity(
                        PhotoPreviewActivity.newIntent(context, messageItem.getImgUrl()));
                break;
            case R.id.tv_official_text:
            case R.id.ll_official_brocast_go:
            case R.id.ll_official_mix:
                // While a live broadcast is running, official links are refused with a toast, and
                // the break leaves the switch without opening the link.
                if (LivePushActivity.liveStarted) {
                    ToastUtil.showShort(getContext(), R.string.can_not_jump_link_in_broadcast);
                    break;
                }
                PageRouter.open(this, messageItem.getMangoUrl());
                break;
            default:
                hideInputPanels();
                break;
        }
    }

    private void openUserInfo(ChatInfo messageItem) {
        // Rows sent by the current user take the uid of the logged-in user rather than the row's
        // own uid.
        long uid = messageItem.isMe() ? UserManager.getInstance().getUser().getUid()
                : messageItem.getUid();
        startActivity(UserInfoActivity.createIntent(context, uid));
    }

    private void showMessages(List<ChatInfo> messages) {
        // During paging, a null or empty page marks the end of history. Any other result is
        // appended, and only the first load jumps to the newest row at position 0.
        if (isLoadingMore && (messages == null || messages.isEmpty())) {
            noMoreMessages = true;
        } else {
            adapter.appendMessages(messages);
            if (!isLoadingMore) {
                layoutManager.scrollToPosition(0);
            }
        }
    }

    /**
     * Gift rows are created already succeeded and are not put in pendingMessages, since the gift
     * was sent by GiftDialog.
     */
    private void addGiftMessage(Gift gift) {
        String text = getString(R.string.send_gift);
        ChatInfo send = chatViewModel.createSentMessage(
                PayloadType.USER_GIFT, chatUser, text, gift.getIconUrl(), ChatMsg.State.SUCCEED);
        adapter.prependMessage(send);
        layoutManager.scrollToPosition(0);
    }

    private ChatInfo addTextMessage(String text) {
        // Clears the input before the row is built; the text argument already holds a copy of the
        // content.
        mInputEdt.getText().clear();
        ChatInfo sendInfo = chatViewModel.createSentMessage(
                PayloadType.USER_TEXT, chatUser, text, text, ChatMsg.State.UPLOADING);
        adapter.prependMessage(sendInfo);
        layoutManager.scrollToPosition(0);
        return sendInfo;
    }

    private void uploadImage(File imageFile) {
        // The loading dialog opened here is closed by the upload observer on success, or turned
        // into a failure message on error.
        showLoadingRes(R.string.loading_upload);
        fileUploadViewModel.upload(this, imageFile);
    }

    private ChatInfo addImageMessage(String imgUrl) {
        String text = getString(R.string.send_img);
        ChatInfo sendInfo = chatViewModel.createSentMessage(
                PayloadType.USER_IMG, chatUser, text, imgUrl, ChatMsg.State.UPLOADING);
        adapter.prependMessage(sendInfo);
        layoutManager.scrollToPosition(0);
        return sendInfo;
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void OnPublishMessageEvent(PublishOperation message) {
        String msgId = message.getTopic();
        if (!pendingMessages.containsKey(msgId)) {
            return;
        }
        ChatInfo send = pendingMessages.get(msgId);
        if (send == null) {
            return;
        }
        // Statuses other than SUCCESS and FAIL leave the row's state unchanged, but the list is
        // still redrawn.
        switch (message.getStatus()) {
            case SUCCESS:
                send.setState(ChatMsg.State.SUCCEED.ordinal());
                chatViewModel.updateMessageState(send.getId(), ChatMsg.State.SUCCEED.ordinal());
                break;
            case FAIL:
                send.setState(ChatMsg.State.FAILED.ordinal());
                chatViewModel.updateMessageState(send.getId(), ChatMsg.State.FAILED.ordinal());
                break;
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onInstantMessage(InstantMessage message) {
        // A null result means the message is not a chat payload this dialog can show.
        PayloadWrapper payloadWrapper = MessageParser.parseMessage(message, MessageAction.CHAT);
        if (payloadWrapper == null) {
            return;
        }
        ChatUser user = payloadWrapper.getUser();
        // Drops messages whose sender is not the current chat partner.
        if (chatUser.getId() != user.getId()) {
            return;
        }
        // Official and official-broadcasting payloads get their text replaced by the localized
        // resource, when that resource is non-empty.
        if (PayloadType.OFFICIAL_BROADCASTING.name()
                .equals(payloadWrapper.getPayloadType().name())) {
            ChatOfficalBrocasting chatOffical = (ChatOfficalBrocasting) payloadWrapper.getPayload();
            String i18n = I18nRepo.getInstance().getResource(chatOffical.getTextI18n());
            if (!TextUtils.isEmpty(i18n)) {
                chatOffical.setText(i18n);
            }
        }
        if (PayloadType.OFFICIAL.name().equals(payloadWrapper.getPayloadType().name())) {
            ChatOffical chatOffical = (ChatOffical) payloadWrapper.getPayload();
            String i18n = I18nRepo.getInstance().getResource(chatOffical.getTextI18n());
            if (!TextUtils.isEmpty(i18n)) {
                chatOffical.setText(i18n);
            }
        }
        // Level-up payloads are neither stored nor shown; every other payload type is saved,
        // prepended and scrolled into view.
        if (!PayloadType.USER_LEVEL_UP.name().equals(payloadWrapper.getPayloadType().name())) {
            ChatInfo receivedMsg = chatViewModel.saveReceivedMessage(payloadWrapper, true);
            adapter.prependMessage(receivedMsg);
            layoutManager.scrollToPosition(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onSendGiftEvent(GiftRecord event) {
        // Only successful gifts tagged "chat_dialog" add a row; gifts sent from other screens are
        // ignored.
        if (event.isSuccess() && "chat_dialog".equals(event.getFrom())) {
            addGiftMessage(event.getGift());
        }
    }

    /**
     * One LoadingDialog is reused. Its cancelable flags are fixed when it is first created, so
     * later calls with a different value do not change them. The message is only replaced while
     * the dialog is not added.
     */
    public void showLoading(String message, boolean cancelable) {
        if (mDialog == null) {
            mDialog = new LoadingDialog();
            mDialog.setCancelable(cancelable);
            mDialog.setKeyCancelable(cancelable);
        }
        if (!mDialog.isAdded()) {
            mDialog.setArguments(LoadingDialog.newArguments(message));
            mDialog.show(getChildFragmentManager(), "loadingDialog");
        }
    }

    /**
     * Loading shown through this path is cancelable.
     */
    public void showLoadingRes(int resId) {
        showLoadingResCancelable(resId, true);
    }

    public void showLoadingResCancelable(int resId, boolean cancelable) {
        showLoading(getString(resId), cancelable);
    }

    /**
     * Does nothing when isLoadingShown is false.
     */
    public void dismissLoading() {
        if (isLoadingShown()) {
            mDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * If the loading dialog is not shown, the text is never displayed. Otherwise the success or
     * failure state stays up for 2000 ms before the dialog closes.
     */
    public void showResultToast(String text, boolean isSucceed) {
        if (isLoadingShown()) {
            if (isSucceed) {
                mDialog.showSucceed(text);
            } else {
                mDialog.showFailed(text);
            }
            new Handler().postDelayed(() -> {
                mDialog.dismissAllowingStateLoss();
            }, 2000L);
        }
    }

    /**
     * Requires the loading dialog to exist and not be detached, and this fragment to still have a
     * fragment manager; it does not check whether the loading dialog is added.
     */
    private boolean isLoadingShown() {
        return mDialog != null && !mDialog.isDetached() && getFragmentManager() != null;
    }

}
