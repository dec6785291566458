package com.lorbevia.mangoshow.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.lorbevia.mangoshow.data.im.payload.PayloadType;
import com.lorbevia.mangoshow.data.im.payload.PayloadWrapper;
import com.lorbevia.mangoshow.data.im.payload.chat.ChatGift;
import com.lorbevia.mangoshow.data.im.payload.chat.ChatImg;
import com.lorbevia.mangoshow.data.im.payload.chat.ChatOffical;
import com.lorbevia.mangoshow.data.im.payload.chat.ChatOfficalBrocasting;
import com.lorbevia.mangoshow.data.im.payload.chat.ChatText;
import com.lorbevia.mangoshow.data.model.ChatInfo;
import com.lorbevia.mangoshow.data.model.ChatListInfo;
import com.lorbevia.mangoshow.data.model.ChatMsg;
import com.lorbevia.mangoshow.data.model.ChatUser;
import com.lorbevia.mangoshow.data.model.User;
import com.lorbevia.mangoshow.data.model.manager.ChatListLiveData;
import com.lorbevia.mangoshow.data.model.manager.UnreadCountLiveData;
import com.lorbevia.mangoshow.data.model.manager.UserManager;
import com.lorbevia.mangoshow.data.repository.ChatInfoRepo;
import com.lorbevia.mangoshow.data.repository.ChatMsgRepo;
import com.lorbevia.mangoshow.data.repository.ChatUserRepo;
import com.lorbevia.mangoshow.im.ImClient;
import com.lorbevia.mangoshow.im.topic.event.AckTopicKey;
import com.lorbevia.mangoshow.util.Logger;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background work runs on two threads, so submitted tasks may overlap. A chatId of -1 is the
 * default.
 */
public class ChatViewModel extends ViewModel {

    private long chatId = -1;

    private ChatUserRepo chatUserRepo;

    private ChatMsgRepo chatMsgRepo;

    private ChatInfoRepo chatInfoRepo;

    private ExecutorService executor = Executors.newFixedThreadPool(2);

    public ChatViewModel() {
        this(-1);
    }

    /**
     * Saves run on the caller's thread. The returned ChatInfo takes its id from the saved message.
     */
    public ChatInfo createSentMessage(PayloadType payloadType, ChatUser chatUser, String textInList,
                                      String text, ChatMsg.State state) {
        chatUserRepo.save(chatUser);
        User profile = UserManager.getInstance().getUser();

        // create chat msg
        ChatMsg chatMsg = new ChatMsg();
        chatMsg.setUid(chatUser.getId());
        chatMsg.setPayloadType(payloadType);
        chatMsg.setOwnerUid(profile.getUid());
        chatMsg.setText(text);
        chatMsg.setTextInList(textInList);
        chatMsg.setRead(true);
        chatMsg.setMe(true);
        chatMsg.setTime(System.currentTimeMillis());
        // State is stored as an enum ordinal, so reordering ChatMsg.State changes the meaning of
        // stored rows.
        chatMsg.setState(state.ordinal());
        long id = chatMsgRepo.save(chatMsg);

        // create chat info
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setId(id);
        chatInfo.setUid(chatUser.getId());
        chatInfo.setName(profile.getName());
        chatInfo.setAvatar(profile.getAvatar());
        chatInfo.setPayloadType(payloadType);
        chatInfo.setText(chatMsg.getText());
        chatInfo.setTextInList(chatMsg.getTextInList());
        chatInfo.setTime(chatMsg.getTime());
        chatInfo.setMe(true);
        chatInfo.setState(state.ordinal());
        refreshChatList();
        return chatInfo;
    }

    public void loadUnreadCount() {
        executor.submit(() -> {
            long uid = UserManager.getInstance().getUser().getUid();
            int count = chatInfoRepo.loadUnreadCount(uid, chatId);
            UnreadCountLiveData.getInstance().setUnreadCount(count);
        });
    }

    private MutableLiveData<List<ChatInfo>> chatInfos;

    public MutableLiveData<List<ChatInfo>> getChatInfos() {
        return chatInfos;
    }

    public ChatViewModel(long chatId) {
        this.chatId = chatId;
        this.chatUserRepo = new ChatUserRepo();
        this.chatMsgRepo = new ChatMsgRepo();
        this.chatInfoRepo = new ChatInfoRepo();
        chatInfos = new MutableLiveData<>();
    }

    public void updateMessageState(long msgId, int state) {
        executor.submit(() -> chatMsgRepo.updateState(msgId, state));
    }

    /**
     * Runs on the executor, and the nested calls each queue one more task.
     */
    public void markRead(long id) {
        executor.submit(() -> {
            chatMsgRepo.updateRead(id, true);
            loadUnreadCount();
            refreshChatList();
        });
    }

    /**
     * Returns null when given null. The ack goes out before anything is saved.
     */
    public ChatInfo saveReceivedMessage(PayloadWrapper payloadWrapper, boolean read) {
        if (payloadWrapper == null) {
            return null;
        }

        sendAck(payloadWrapper);

        ChatUser chatUser = payloadWrapper.getUser();
        chatUserRepo.save(chatUser);
        Logger.debug("", "save chatUser:" + new Gson().toJson(chatUser));

        User profile = UserManager.getInstance().getUser();

        // create chat msg
        ChatMsg chatMsg = new ChatMsg();
        chatMsg.setUid(chatUser.getId());
        chatMsg.setOwnerUid(profile.getUid());
        chatMsg.setPayloadType(payloadWrapper.getPayloadType());
        chatMsg.setTime(payloadWrapper.getTime());
        chatMsg.setRead(read);

        // create chat info
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setUid(chatUser.getId());
        chatInfo.setName(chatUser.getName());
        chatInfo.setAvatar(chatUser.getAvatar());
        chatInfo.setPayloadType(payloadWrapper.getPayloadType());
        chatInfo.setTime(payloadWrapper.getTime());

        // There is no default case. Other payload types are saved without text.
        switch (payloadWrapper.getPayloadType()) {
            case USER_TEXT: {
                ChatText chatTextRoomPayload = (ChatText) payloadWrapper.getPayload();
                chatMsg.setText(chatTextRoomPayload.getText());
                chatMsg.setTextInList(chatTextRoomPayload.getText());
                break;
            }
            case USER_IMG: {
                ChatImg imagePayload = (ChatImg) payloadWrapper.getPayload();
                chatMsg.setText(imagePayload.getUrl());
                chatMsg.setTextInList(imagePayload.getTextInList());
                break;
            }
            case USER_GIFT: {
                ChatGift giftPayload = (ChatGift) payloadWrapper.getPayload();
                chatMsg.setText(giftPayload.getGiftIconUrl());
                chatMsg.setTextInList(giftPayload.getTextInList());
                break;
            }
            case OFFICIAL: {
                ChatOffical chatOffical = (ChatOffical) payloadWrapper.getPayload();
                chatMsg.setImgUrl(chatOffical.getImgUrl());
                chatMsg.setMangoUrl(chatOffical.getMangoUrl());
                chatMsg.setText(chatOffical.getText());
                chatMsg.setTextInList(chatOffical.getText());
                chatInfo.setImgUrl(chatOffical.getImgUrl());
                chatInfo.setMangoUrl(chatOffical.getMangoUrl());
                break;
            }
            case OFFICIAL_BROADCASTING: {
                ChatOfficalBrocasting broadcasting = (ChatOfficalBrocasting) payloadWrapper.getPayload();
                chatMsg.setMangoUrl(broadcasting.getMangoUrl());
                chatMsg.setText(broadcasting.getText());
                chatMsg.setTextInList(broadcasting.getText());
                chatMsg.setAnchorAvatar(broadcasting.getAvatar());
                chatMsg.setAnchorName(broadcasting.getUsername());
                chatInfo.setAnchorName(broadcasting.getUsername());
                chatInfo.setMangoUrl(broadcasting.getMangoUrl());
                break;
            }
        }

        // The ChatInfo text fields are copied only after the switch has filled chatMsg. Unlike
        // sent messages, the ChatInfo id is never set here.
        chatMsgRepo.save(chatMsg);
        Logger.debug("", "save chatMsg:" + new Gson().toJson(chatMsg));

        chatInfo.setText(chatMsg.getText());
        chatInfo.setTextInList(chatMsg.getTextInList());
        chatInfo.setAnchorAvatar(chatMsg.getAnchorAvatar());
        refreshChatList();
        loadUnreadCount();
        return chatInfo;
    }

    private void sendAck(PayloadWrapper payloadWrapper) {
        long uid = UserManager.getInstance().getUser().getUid();
        ImClient.sendMessage(new AckTopicKey(uid),
                String.valueOf(payloadWrapper.getMsgId()));
    }

    public void refreshChatList() {
        executor.submit(() -> {
            long uid = UserManager.getInstance().getUser().getUid();
            List<ChatListInfo> list = chatInfoRepo.loadAllChatListInfos(uid, chatId);

            // the official conversation (uid 10000) is always shown first
            ChatListInfo officialChat = null;
            // The list is changed in place, so the repo must return a mutable list.
            for (ChatListInfo chatListInfo : list) {
                if (chatListInfo.getUid() == 10000L) {
                    officialChat = chatListInfo;
                    break;
                }
            }
            if (officialChat != null) {
                list.remove(officialChat);
                list.add(0, officialChat);
            }
            ChatListLiveData.getInstance().setChatListInfos(list);
        });
    }

    /**
     * On failure the exception is printed and chatInfos keeps its previous value.
     */
    public void loadChatPage(long uid, long ownerUid, int page, int size) {
        executor.submit(() -> {
            try {
                List<ChatInfo> list = chatInfoRepo.loadChatInfos(uid, ownerUid, page, size);
                chatInfos.postValue(list);
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        });
    }

    public void deleteChatMessages(long id) {
        executor.submit(() -> {
            chatMsgRepo.deleteAll(id);
            loadUnreadCount();
            refreshChatList();
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        executor.shutdown();
    }
}
