/*
 * Runs a one-to-one chat screen with the peer passed in the intent. It pages stored history
 * through ChatViewModel, shows live messages arriving on the EventBus, and sends text, image and
 * gift messages. A send goes through ImClient.sendMessage, whose returned key is stored in
 * pendingMessages next to an item shown as uploading. A later PublishOperation with the same topic
 * turns that item to succeeded or failed, both in memory and through the view model. Text sends,
 * resends and opening the camera or gallery first check the user's level against the configured
 * threshold, which refreshUserLevel keeps current. initView and loadData rely on the adapter, view
 * models and chatUser that initData creates.
 */
package com.lorbevia.mangoshow.ui.msg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorbevia.im.mqtt.event.message.InstantMessage;
import com.lorbevia.im.mqtt.event.operation.PublishOperation;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.analytics.Analytics;
import com.lorbevia.mangoshow.analytics.AnalyticsEvent;
import com.lorbevia.mangoshow.im.ImClient;
import com.lorbevia.mangoshow.im.payload.MessageAction;
import com.lorbevia.mangoshow.im.payload.MessageParser;
import com.lorbevia.mangoshow.im.topic.event.SendTopicKey;
import com.lorbevia.mangoshow.event.GiftRecord;
import com.lorbevia.mangoshow.data.im.payload.PayloadType;
import com.lorbevia.mangoshow.data.im.payload.PayloadWrapper;
import com.lorbevia.mangoshow.data.im.payload.chat.ChatOffical;
import com.lorbevia.mangoshow.data.im.payload.chat.ChatOfficalBrocasting;
import com.lorbevia.mangoshow.data.im.payload.chat.ChatSendBody;
import com.lorbevia.mangoshow.data.model.ChatInfo;
import com.lorbevia.mangoshow.data.model.ChatMsg;
import com.lorbevia.mangoshow.data.model.ChatUser;
import com.lorbevia.mangoshow.data.model.Gift;
import com.lorbevia.mangoshow.data.model.IMState;
import com.lorbevia.mangoshow.data.model.User;
import com.lorbevia.mangoshow.data.model.manager.IMStateLiveData;
import com.lorbevia.mangoshow.data.model.manager.UserManager;
import com.lorbevia.mangoshow.data.repository.AppConfsRepo;
import com.lorbevia.mangoshow.data.repository.I18nRepo;
import com.lorbevia.mangoshow.util.DensityUtils;
import com.lorbevia.mangoshow.util.KeyboardUtils;
import com.lorbevia.mangoshow.util.KeyboardWatcher;
import com.lorbevia.mangoshow.util.PictureHelper;
import com.lorbevia.mangoshow.util.ToastUtil;
import com.lorbevia.mangoshow.ui.PageRouter;
import com.lorbevia.mangoshow.ui.base.BaseActivity;
import com.lorbevia.mangoshow.ui.me.info.activity.UserInfoActivity;
import com.lorbevia.mangoshow.ui.msg.MsgSettings;
import com.lorbevia.mangoshow.ui.msg.adapter.ChatAdapter;
import com.lorbevia.mangoshow.ui.msg.dialog.ChatMoreDialog;
import com.lorbevia.mangoshow.ui.rank.dialog.GiftDialog;
import com.lorbevia.mangoshow.ui.widget.LinearItemDecoration;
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

public class ChatActivity extends BaseActivity {

    /**
     * Peer of this conversation, read from the "chat_user" extra in initData. Its id selects the
     * history page, the send topic and which incoming messages are shown.
     */
    private ChatUser chatUser;

    private PictureHelper imagePicker;
    private FileUploadViewModel fileUploadViewModel;
    private ChatViewModel chatViewModel;
    private UserViewModel userViewModel;
    /**
     * Maps the key returned by ImClient.sendMessage to the local item awaiting a publish result.
     * Putting a second item under an equal key replaces the first.
     */
    private Map<String, ChatInfo> pendingMessages;

    AppCompatTextView mUsernameTv;
    LinearLayoutCompat mOperateLl;
    AppCompatImageView mMoreIv;
    RecyclerView mChatRv;
    AppCompatEditText mInputEdt;
    AppCompatTextView mSendTv;
    EmojiView mEmojiView;
    AppCompatTextView mReconnectTv;

    /**
     * Count of pages requested beyond the first; loadNextPage turns it into offset as pageIndex *
     * pageSize.
     */
    private int pageIndex;
    private int offset;
    /**
     * Size of every history request: with 30, the second page starts at offset 30 and the third at
     * 60.
     */
    private int pageSize = 30;
    /**
     * Set by loadNextPage so onMessagesLoaded can tell a history page from the first load. An
     * empty result then ends paging, and the list is not scrolled back to the newest item.
     */
    private boolean loadingMore;
    /**
     * Read by LoadMoreScrollListener; once this is true, no further pages are requested.
     */
    boolean noMoreMessages;
    /**
     * Uses reverse layout, so position 0 is the newest message at the bottom and the last position
     * is the oldest at the top. Shared with LoadMoreScrollListener.
     */
    LinearLayoutManager layoutManager;
    private ChatAdapter adapter;
    /**
     * Whether the emoji panel is open. KeyboardCloseListener clears it when the keyboard changes
     * height, so the panel and keyboard are not kept open together.
     */
    boolean emojiShown;


    /**
     * Puts the peer under the "chat_user" key that initData reads back with getParcelableExtra, so
     * the two strings must match.
     */
    public static Intent createIntent(Context context, ChatUser chatUser) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("chat_user", chatUser);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initView() {
        // ButterKnife looks up ChatActivity_ViewBinding for this class, which fills the m-prefixed
        // view fields and attaches the click and text listeners. No view may be touched above this
        // line.
        ButterKnife.bind(this);

        mReconnectTv.setSelected(true);//加这个，才能实现跑马灯效果

        // Divider settings for LinearItemDecoration: 40dp converted to pixels and the divider
        // color resource.
        int margin = DensityUtils.dpToPx(40);
        int color = getResources().getColor(R.color.divider);
        LinearItemDecoration itemDecoration = new LinearItemDecoration(this,
                1, margin, color);
        mChatRv.addItemDecoration(itemDecoration);
        // reverseLayout true puts index 0 at the bottom. That is why new messages are prepended
        // and scrolling to 0 shows the newest.
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, true);
        mChatRv.setLayoutManager(layoutManager);
        // The adapter comes from initData and must already exist here, or the list gets no
        // adapter.
        mChatRv.setAdapter(adapter);

        mChatRv.addOnScrollListener(new LoadMoreScrollListener(this));

        mEmojiView.setOnEmojiListener(new ChatEmojiListener(this));
        /*聊天官方 */
        if (chatUser != null) {
            // Id 10000 hides the operate bar and the more button and shows the app's fixed name
            // string instead of the peer's name.
            if (chatUser.getId() == 10000L) {
                mOperateLl.setVisibility(View.GONE);
                mMoreIv.setVisibility(View.GONE);
                mUsernameTv.setText(R.string.mango_show);
            } else {
                mOperateLl.setVisibility(View.VISIBLE);
                mMoreIv.setVisibility(View.VISIBLE);
                mUsernameTv.setText(chatUser.getName());
            }
        }

    }

    @Override
    protected void loadData() {
        // Starts history at offset 0, the newest page.
        offset = 0;
        loadMessages();
        // Keeps the cached user's level current so that canChat compares against the server value.
        refreshUserLevel();
    }

    private void refreshUserLevel() {
        User user = UserManager.getInstance().getUser();
        if (user == null) return;
        // On success the level is written onto the User returned by UserManager. A failed response
        // leaves the level unchanged.
        userViewModel.getSimpleUserInfo(user.getUid()).observe(this, response -> {
            if (response.isSuccess()) {
                user.setLevel(response.getData().getUserBase().getLevel());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PictureHelper receives the camera and gallery results; its callback, set in initData, is
        // uploadImage.
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }

    void onClick(View v) {
        // Dispatches the bound click targets by view id; ids not listed do nothing.
        switch (v.getId()) {
            case R.id.iv_back_ch:
                //退出
                Analytics.getInstance().trackEvent(AnalyticsEvent.NEWS_DETAIL_RETURN);
                finish();
                break;
            case R.id.iv_more_ch:
                //更多
                showMoreDialog();
                Analytics.getInstance().trackEvent(AnalyticsEvent.NEWS_DETAIL_MORE);
                break;
            case R.id.iv_keyboard_ch:
                //点击关闭键盘
                hideInputPanel();
                break;
            case R.id.iv_gift_ch:
                //礼物
                showGiftDialog();
                Analytics.getInstance().trackEvent(AnalyticsEvent.NEWS_DETAIL_GIFT_PANEL);
                break;
            case R.id.iv_emoji_ch:
                //表情
                toggleEmojiPanel();
                break;
            case R.id.iv_voice_ch:
                onVoiceClick();
                break;
            case R.id.iv_call_ch:
                onCallClick();
                break;
            case R.id.send_tv_chat_ch:
                //发送
                sendInputText();
                Analytics.getInstance().trackEvent(AnalyticsEvent.NEWS_DETAIL_SEND);
                break;
            default:
                break;
        }
    }

    /**
     * Checks the chat level, closes the emoji panel and keyboard, then opens the camera. On
     * failure the toast shows the required level; for example, a threshold of 5 formats the
     * message with 5.
     */
    private void onVoiceClick() {
        if (!canChat()) {
            AppConfsRepo appConfsRepo = new AppConfsRepo();
            int canChatLevel = appConfsRepo.getConfs().getCanChatLevel();
            ToastUtil.showShortText(this, String.format(getString(R.string.toast_can_chat_level), canChatLevel));
            return;
        }

        emojiShown = false;
        hideEmojiView();
        KeyboardUtils.hide(this, mInputEdt);
        imagePicker.openCamera(false);
    }

    /**
     * Same level check and panel closing as onVoiceClick, but this opens the gallery.
     */
    private void onCallClick() {
        if (!canChat()) {
            AppConfsRepo appConfsRepo = new AppConfsRepo();
            int canChatLevel = appConfsRepo.getConfs().getCanChatLevel();
            ToastUtil.showShortText(this, String.format(getString(R.string.toast_can_chat_level), canChatLevel));
            return;
        }

        emojiShown = false;
        hideEmojiView();
        KeyboardUtils.hide(this, mInputEdt);
        imagePicker.openGallery(false);
    }

    //判断是否可以聊天
    private boolean canChat() {
        // True when the user's level is at least the configured threshold: level 5 with threshold
        // 5 passes, level 4 fails. A new AppConfsRepo is read on each call.
        User user = UserManager.getInstance().getUser();
        AppConfsRepo appConfsRepo = new AppConfsRepo();
        int canChatLevel = appConfsRepo.getConfs().getCanChatLevel();
        return user.getLevel() >= canChatLevel;
    }

    @Override
    protected void onDestroy() {
        // Clears the open-screen flag, stops EventBus delivery to this activity, lets
        // PictureHelper drop its cache and forgets pending sends.
        super.onDestroy();
        MsgSettings.chatScreenOpen = false;
        EventBus.getDefault().unregister(this);
        imagePicker.clearCache();
        pendingMessages.clear();
    }

    void onInputTextChanged(CharSequence s, int start, int before, int count) {
        // Enables send for any non-empty text, including spaces only; sendInputText trims such
        // input and ignores it.
        mSendTv.setEnabled(s.length() > 0);
    }

    void onItemChildClick(View view, ChatInfo item) {
        switch (view.getId()) {
            case R.id.iv_self_text_avatar:
            case R.id.iv_others_text_avatar:
            case R.id.iv_self_img_avatar:
            case R.id.iv_others_img_avatar:
            case R.id.iv_chat_gift_self_avatar:
            case R.id.iv_chat_gift_others_avatar:
                //用户图标
                openUserInfo(item);
                break;
            case R.id.iv_others_img:
            case R.id.iv_self_img:
                // getText is passed as the photo URL for image items, as resendMessage also does.
                Intent photoIntent = PhotoPreviewActivity
                        .newIntent(this, item.getText());
                startActivity(photoIntent);
                break;
            case R.id.tv_official_text:
            case R.id.ll_official_brocast_go:
            case R.id.ll_official_mix:
                // Official text, broadcast and mixed items open their mango URL through
                // PageRouter.
                PageRouter.open(this, item.getMangoUrl());
                break;
            case R.id.iv_official_img:
                startActivity(PhotoPreviewActivity.newIntent(this, item.getImgUrl()));
                break;
            default:
                // A tap anywhere else in an item closes the keyboard and emoji panel.
                hideInputPanel();
                break;

        }
    }

    private void openUserInfo(ChatInfo info) {
        // Own messages open the logged-in user's profile instead of info.getUid().
        Intent userIntent = UserInfoActivity.createIntent(this,
                info.isMe() ? UserManager.getInstance().getUser().getUid() : info.getUid());
        startActivity(userIntent);
    }

    void resendMessage(View view, ChatInfo item) {
        if (!canChat()) {
            AppConfsRepo appConfsRepo = new AppConfsRepo();
            int canChatLevel = appConfsRepo.getConfs().getCanChatLevel();
            ToastUtil.showShortText(this, String.format(getString(R.string.toast_can_chat_level), canChatLevel));
            return;
        }

        // Marks the item as uploading and redraws before sending again, so the retry shows
        // progress at once.
        item.setState(ChatMsg.State.UPLOADING.ordinal());
        adapter.notifyDataSetChanged();
        String key = null;
        // The retry icon's id picks the payload kind. The text error resends getText as the body,
        // and the image error resends getText as the image URL. Any other id sends nothing and
        // stores no key.
        switch (view.getId()) {
            case R.id.iv_self_text_error:
                key = buildTextKey(item.getText());
                break;
            case R.id.iv_self_img_error:
                key = buildImageKey(item.getText());
                break;
        }
        // Only a non-empty key is tracked, so that the later PublishOperation can update this same
        // item.
        if (!TextUtils.isEmpty(key)) {
            pendingMessages.put(key, item);
        }
    }

    final void loadNextPage() {
        // For example, starting from pageIndex 0 this asks for offset 30 with pageSize 30, and the
        // next call asks for offset 60.
        loadingMore = true;
        pageIndex += 1;
        offset = pageIndex * pageSize;
        loadMessages();
    }

    final void hideEmojiView() {
        mEmojiView.setVisibility(View.GONE);
    }

    private void toggleEmojiPanel() {
        // The keyboard is hidden first either way, so the panel does not open over the keyboard.
        KeyboardUtils.hide(this, mInputEdt);
        if (emojiShown) {
            emojiShown = false;
            hideEmojiView();
        } else {
            emojiShown = true;
            showEmojiView();
        }
    }

    private void showMoreDialog() {
        ChatMoreDialog moreDialog = ChatMoreDialog.newInstance(chatUser.getId());
        moreDialog.show(getSupportFragmentManager(), "chatMoreDialog");
    }

    private void showEmojiView() {
        mEmojiView.setVisibility(View.VISIBLE);
        // Tabs are set up each time the panel is shown, using this activity's fragment manager.
        mEmojiView.setupTabs(getSupportFragmentManager());
    }

    private void showGiftDialog() {
        emojiShown = false;
        hideEmojiView();
        KeyboardUtils.hide(this, mInputEdt);

        // The "chat" source tag comes back in GiftRecord, and onSendGiftEvent matches it before
        // adding a gift item.
        GiftDialog giftDialog = GiftDialog.newInstance(0L, chatUser.getId(), "chat", false);
        giftDialog.show(getSupportFragmentManager(), "giftDialog");
    }

    private void sendInputText() {
        if (!canChat()) {
            AppConfsRepo appConfsRepo = new AppConfsRepo();
            int canChatLevel = appConfsRepo.getConfs().getCanChatLevel();
            ToastUtil.showShortText(this, String.format(getString(R.string.toast_can_chat_level), canChatLevel));
            return;
        }

        // The trimmed text is what gets sent; empty or whitespace-only input stops here.
        String text = mInputEdt.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Publishes the message before it is shown and before its key is stored. The MAIN_ORDERED
        // handler for PublishOperation is queued behind this call on the main thread, so the key
        // is in the map by the time the result is checked.
        String key = buildTextKey(text);

        // Clears the input and shows an uploading item at the bottom.
        ChatInfo msg = addTextMessage(text);
        pendingMessages.put(key, msg);
    }


    //关闭键盘&表情
    private void hideInputPanel() {
        emojiShown = false;
        hideEmojiView();
        KeyboardUtils.hide(this, mInputEdt);
    }

    private void loadMessages() {
        // With no logged-in user, nothing is requested and the list stays as it is.
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            // Results arrive through getChatInfos, which initData routes to onMessagesLoaded.
            chatViewModel.loadChatPage(user.getUid(), chatUser.getId(), offset, pageSize);
        }
    }

    private String buildTextKey(String text) {
        ChatSendBody sendBody = new ChatSendBody();
        sendBody.setBody(text);

        User user = UserManager.getInstance().getUser();
        // Sends the body on the topic for this user and peer and returns ImClient's key.
        // OnPublishMessageEvent later matches that key against PublishOperation.getTopic.
        return ImClient.sendMessage(new SendTopicKey(user.getUid(), chatUser.getId()), sendBody.toString());
    }

    private String buildImageKey(String url) {
        ChatSendBody sendBody = new ChatSendBody();
        sendBody.setImageUrl(url);

        User user = UserManager.getInstance().getUser();
        // Same as buildTextKey, but the body carries the image URL.
        return ImClient.sendMessage(new SendTopicKey(user.getUid(), chatUser.getId()), sendBody.toString());
    }

    private ChatInfo addTextMessage(String text) {
        // The input is cleared before the item is built; the caller has already captured the text.
        mInputEdt.getText().clear();

        // The text is passed both as display text and as content.
        ChatInfo item = chatViewModel.createSentMessage(
                PayloadType.USER_TEXT, chatUser, text, text, ChatMsg.State.UPLOADING);
        adapter.prependMessage(item);
        layoutManager.scrollToPosition(0);
        return item;
    }

    private ChatInfo addImageMessage(String url) {
        // Image items show a fixed placeholder string as their text, with the URL as content.
        String text = getString(R.string.text_default_chat_item_msg);
        ChatInfo item = chatViewModel.createSentMessage(
                PayloadType.USER_IMG, chatUser, text, url, ChatMsg.State.UPLOADING);
        adapter.prependMessage(item);
        layoutManager.scrollToPosition(0);
        return item;
    }

    //选取图片
    private void uploadImage(File image) {
        // The cancelable dialog stays until the upload observer in initData dismisses it or shows
        // the error.
        showDialogResCancelable(R.string.alert_uploading);
        fileUploadViewModel.upload(this, image);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void OnPublishMessageEvent(PublishOperation event) {
        // Only topics recorded by a send or resend are handled; other publishes are ignored.
        String topicKey = event.getTopic();
        if (!pendingMessages.containsKey(topicKey)) {
            return;
        }
        ChatInfo msg = pendingMessages.get(topicKey);
        if (msg == null) return;

        // States other than SUCCESS and FAIL leave the item unchanged but still redraw the list.
        switch (event.getStatus()) {
            case SUCCESS:
                // The in-memory state drives the redraw, while updateMessageState stores it
                // through the view model by message id.
                msg.setState(ChatMsg.State.SUCCEED.ordinal());
                chatViewModel.updateMessageState(msg.getId(), ChatMsg.State.SUCCEED.ordinal());
                break;
            case FAIL:
                msg.setState(ChatMsg.State.FAILED.ordinal());
                chatViewModel.updateMessageState(msg.getId(), ChatMsg.State.FAILED.ordinal());
                break;
            default:
                break;
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onSendGiftEvent(GiftRecord gift) {
        // Only successful gifts sent from this screen's gift dialog, tagged "chat", become chat
        // items.
        if (gift.isSuccess() && "chat".equals(gift.getSource())) {
            sendGiftMessage(gift.getGift());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onInstantMessage(InstantMessage message) {
        // Messages that do not parse as chat payloads come back null and are dropped.
        PayloadWrapper payloadWrapper = MessageParser.parseMessage(message, MessageAction.CHAT);
        if (payloadWrapper == null) return;
        ChatUser chatUser1 = payloadWrapper.getUser();
        // Messages from any other peer are ignored here.
        if (this.chatUser.getId() != chatUser1.getId()) {
            return;
        }

        // Official payloads get their text replaced by the localized resource for their i18n key
        // when one exists; otherwise the received text stays. Types are compared by enum name.
        if (PayloadType.OFFICIAL_BROADCASTING.name().equals(payloadWrapper.getPayloadType().name())) {
            ChatOfficalBrocasting brocasting = (ChatOfficalBrocasting) payloadWrapper.getPayload();
            String content = I18nRepo.getInstance().getResource(brocasting.getTextI18n());
            if (!TextUtils.isEmpty(content)) {
                brocasting.setText(content);
            }
        }
        if (PayloadType.OFFICIAL.name().equals(payloadWrapper.getPayloadType().name())) {
            ChatOffical payload = (ChatOffical) payloadWrapper.getPayload();
            String content = I18nRepo.getInstance().getResource(payload.getTextI18n());
            if (!TextUtils.isEmpty(content)) {
                payload.setText(content);
            }
        }
        // Level-up notices are neither stored nor shown. Every other payload is saved through the
        // view model and shown as the newest item.
        if (!PayloadType.USER_LEVEL_UP.name().equals(payloadWrapper.getPayloadType().name())) {
            ChatInfo info = chatViewModel.saveReceivedMessage(payloadWrapper, true);
            adapter.prependMessage(info);
            layoutManager.scrollToPosition(0);
        }
    }

    private void onMessagesLoaded(List<ChatInfo> messages) {
        // An empty page after a load-more ends paging and leaves the list as it is.
        if (loadingMore && (messages == null || messages.isEmpty())) {
            noMoreMessages = true;
            return;
        }

        // Older history goes at the end, which the reverse layout shows at the top.
        adapter.appendMessages(messages);
        // Only the first load jumps to the newest message; later pages keep the scroll position.
        if (!loadingMore) {
            layoutManager.scrollToPosition(0);
        }
    }

    private void sendGiftMessage(Gift gift) {
        String text = getString(R.string.text_default_chat_item_gift_msg);
        // Gift items are created already succeeded and are not tracked in pendingMessages.
        ChatInfo item = chatViewModel.createSentMessage(
                PayloadType.USER_GIFT, chatUser, text, gift.getIconUrl(), ChatMsg.State.SUCCEED);
        adapter.prependMessage(item);
        layoutManager.scrollToPosition(0);
    }

    private void onImStateChanged(IMState state) {
        // Only these two states change the banner; any other state leaves it as it was.
        switch (state) {
            case CONNECT_SUCCESS:
                mReconnectTv.setVisibility(View.GONE);
                break;
            case CONNECT_FAIL:
                mReconnectTv.setVisibility(View.VISIBLE);
                mReconnectTv.setText(R.string.hint_connecting);
                mReconnectTv.setBackgroundResource(R.drawable.shape_connecting_bg);
                break;
        }
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Lets live messages, gift records and publish results reach this screen; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        // Records in MsgSettings that this chat is open and with which peer; onDestroy resets the
        // open flag.
        MsgSettings.chatScreenOpen = true;
        pendingMessages = new HashMap<>();
        // The extra put by createIntent. Its id is used on the next line, so it must be present.
        chatUser = getIntent().getParcelableExtra("chat_user");
        MsgSettings.openChatUid = chatUser.getId();

        imagePicker = new PictureHelper(this);
        // A picked file goes to uploadImage, and the observer below handles its upload result.
        imagePicker.setCallback(this::uploadImage);
        KeyboardWatcher keyboardWatcher = new KeyboardWatcher(this);
        // Keyboard height changes close the emoji panel.
        keyboardWatcher.attach(getWindow().getDecorView(), new KeyboardCloseListener(this));
        adapter = new ChatAdapter(this);
        adapter.setListener(new ChatItemCallback(this));

        fileUploadViewModel = ViewModelProviders.of(this).get(FileUploadViewModel.class);
        // On success the URL is sent first, then shown as an uploading image item and tracked by
        // its key. On failure the upload's message is shown through showLoading.
        fileUploadViewModel.getUploadResult().observe(this, uploadResult -> {
            if (uploadResult.isSuccess()) {
                dismissLoading();
                String url = uploadResult.getData();
                String key = buildImageKey(url);

                ChatInfo msg = addImageMessage(url);
                pendingMessages.put(key, msg);
            } else {
                showLoading(uploadResult.getMessage(), false);
            }
        });

        chatViewModel = ViewModelProviders.of(this).get(ChatViewModel.class);
        // Each history list posted by ChatViewModel goes to onMessagesLoaded.
        chatViewModel.getChatInfos().observe(this, this::onMessagesLoaded);

        userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);

        // The IM connection state drives the reconnect banner.
        IMStateLiveData.getInstance().observe(this, this::onImStateChanged);

    }
}
