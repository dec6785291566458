/*
 * Runs one test that writes rows to each table and reads them back through the repositories the
 * app uses, section by section in a single pass. Every section works under uid 7, which is also
 * the owner the chat queries pass. The last section uses the separate recruiter database, opened
 * from the application context.
 */
package com.lorbevia.mangoshow;

import android.content.Context;

import com.lorbevia.im.recruiter.ResourceManager;
import com.lorbevia.im.recruiter.db.LiteralResource;
import com.lorbevia.im.recruiter.db.RecruiterDatabase;
import com.lorbevia.mangoshow.data.db.AppDatabase;
import com.lorbevia.mangoshow.data.im.payload.PayloadType;
import com.lorbevia.mangoshow.data.model.BillingPurchase;
import com.lorbevia.mangoshow.data.model.ChatInfo;
import com.lorbevia.mangoshow.data.model.ChatListInfo;
import com.lorbevia.mangoshow.data.model.ChatMsg;
import com.lorbevia.mangoshow.data.model.ChatUser;
import com.lorbevia.mangoshow.data.model.IMSettings;
import com.lorbevia.mangoshow.data.model.LiveForbidRecord;
import com.lorbevia.mangoshow.data.model.User;
import com.lorbevia.mangoshow.data.model.Vip;
import com.lorbevia.mangoshow.data.repository.BillingPurchaseRepo;
import com.lorbevia.mangoshow.data.repository.ChatInfoRepo;
import com.lorbevia.mangoshow.data.repository.ChatMsgRepo;
import com.lorbevia.mangoshow.data.repository.ChatUserRepo;
import com.lorbevia.mangoshow.data.repository.IMSettingsRepo;
import com.lorbevia.mangoshow.data.repository.LiveForbidRecordRepo;
import com.lorbevia.mangoshow.data.repository.UserRepo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** AppDatabase opens and each table stores and reads through the repositories that use its DAO; the recruiter database too. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    @Test
    public void daosStoreAndRead() {
        // user: every column through UserDaoImpl reads back equal
        User user = new User();
        user.setToken("tok");
        user.setUid(7);
        user.setShortId(8100007);
        user.setName("Budi");
        user.setAvatar("a.png");
        user.setCountry("ID");
        user.setGender("male");
        user.setLevel(3);
        user.setLevelIcon("l.png");
        user.setVipLevel(Vip.Level.vip1);
        user.setVipLevelIcon("v.png");
        user.setAge(25);
        user.setBio("hi");
        user.setCovers(List.of("c1.png", "c2.png"));
        // A fixed epoch-millisecond value, so the round trip through the column can be compared
        // exactly.
        user.setBirthday(631152000000L);
        // The row is inserted straight through the DAO but read through UserRepo, so the check
        // covers the mapping of every field set above, covers list included; it relies on
        // User.equals.
        AppDatabase.getInstance().getUserDao().insertAll(user);
        assertEquals(user, new UserRepo().load());

        IMSettings im = new IMSettings();
        im.setClientId("client-7");
        im.setServerUrl("tcp://127.0.0.1:1883");
        im.setUsername("7");
        im.setPwd("secret");
        IMSettingsRepo imRepo = new IMSettingsRepo();
        imRepo.save(im);
        IMSettings imBack = imRepo.load();
        // Comparing the four fields as one list shows every mismatch in a single failure message.
        assertEquals(List.of("client-7", "tcp://127.0.0.1:1883", "7", "secret"),
                List.of(imBack.getClientId(), imBack.getServerUrl(), imBack.getUsername(), imBack.getPwd()));

        // live_forbid_record: found by uid and live, dropped once expired
        LiveForbidRecord forbid = new LiveForbidRecord();
        forbid.setUid(7);
        forbid.setLiveId(900);
        forbid.setTime(1000);
        LiveForbidRecordRepo forbidRepo = new LiveForbidRecordRepo();
        forbidRepo.save(forbid);
        // Lookup needs both uid and live id: the same uid with live 901 finds nothing.
        assertEquals(1000, forbidRepo.load(7, 900).getTime());
        assertNull(forbidRepo.load(7, 901));
        // The test expects a cut-off of 2000, above the stored time of 1000, to remove the record.
        forbidRepo.deleteExpires(2000);
        assertNull(forbidRepo.load(7, 900));

        // billing_purchase: a purchase moves CREATEED → PAYED and is deleted by its token
        BillingPurchase purchase = new BillingPurchase();
        purchase.setUid(7);
        purchase.setTransactionId("t1");
        purchase.setSku("diamond_100");
        purchase.setStatus(BillingPurchase.Status.CREATEED);
        purchase.setTime(5);
        BillingPurchaseRepo billing = new BillingPurchaseRepo();
        billing.save(purchase);
        assertEquals("diamond_100", billing.loadPurchase(7, "t1", BillingPurchase.Status.CREATEED).getSku());
        // update stores the order id and purchase token and sets PAYED, so the lookup under
        // CREATEED now finds nothing.
        billing.update(7, "GPA.1", "t1", "play-token", "payload", BillingPurchase.Status.PAYED);
        assertNull(billing.loadPurchase(7, "t1", BillingPurchase.Status.CREATEED));
        // loadPurchases takes several statuses; the row must turn up under PAYED or ACKED.
        assertEquals("GPA.1", billing.loadPurchases(7, BillingPurchase.Status.PAYED, BillingPurchase.Status.ACKED).get(0).getOrderId());
        billing.updateState(7, "t1", BillingPurchase.Status.ACKED);
        assertEquals(BillingPurchase.Status.ACKED, billing.loadPurchase(7, "t1", BillingPurchase.Status.ACKED).getStatus());
        // Deletion is by the purchase token given to update; querying with every status checks
        // that uid 7 has no row left in any state.
        billing.delete("play-token");
        assertTrue(billing.loadPurchases(7, BillingPurchase.Status.values()).isEmpty());

        // chat_user + chat_msg, read through ChatDao: the conversation list, its messages, unread counts
        ChatUser peer = new ChatUser();
        peer.setId(61);
        peer.setName("Maya");
        peer.setLabels(List.of("host"));
        new ChatUserRepo().save(peer);
        ChatMsgRepo msgs = new ChatMsgRepo();
        // The peer's message is unread, and the reply is mine and read, so exactly one message
        // counts as unread.
        msgs.save(message(61, false, false, 1, "hello"));
        msgs.save(message(61, true, true, 2, "hi Maya"));
        ChatInfoRepo chats = new ChatInfoRepo();
        assertEquals(1, chats.loadUnreadCount(7, 10000));
        List<ChatListInfo> list = chats.loadAllChatListInfos(7, 10000);
        assertEquals(1, list.size());
        // The list row takes its name and labels from chat_user and its text from the newest
        // message, at time 2; the unread count comes back as a long.
        assertEquals(List.of("Maya", "hi Maya", 1L, List.of("host")),
                List.of(list.get(0).getName(), list.get(0).getTextInList(), list.get(0).getUnreadCount(), list.get(0).getLabels()));
        List<ChatInfo> messages = chats.loadChatInfos(7, 61, 0, 10);
        // Messages come back newest first: time 2 before time 1.
        assertEquals(List.of("hi Maya", "hello"), List.of(messages.get(0).getText(), messages.get(1).getText()));
        assertEquals(PayloadType.USER_TEXT, messages.get(1).getPayloadType());
        // Marking peer 61's messages read clears the only unread one.
        msgs.updateRead(61, true);
        assertEquals(0, chats.loadUnreadCount(7, 10000));

        // literal_resource in the recruiter database, read for the device locale
        Context app = RuntimeEnvironment.getApplication();
        // The literal is stored for en-US, so the lookup by key relies on Robolectric's default
        // locale matching it.
        RecruiterDatabase.getInstance(app).getLiteralResourceDao().insertResources(new LiteralResource("en", "US", "E_PWD", "Wrong password"));
        assertEquals("Wrong password", ResourceManager.getInstance().getLiteral(app, "E_PWD").get());
    }

    /**
     * Builds a text message in the conversation with peer, owned by uid 7; the text shown in the
     * list is the same text.
     */
    private static ChatMsg message(long peer, boolean me, boolean read, long time, String text) {
        ChatMsg msg = new ChatMsg();
        msg.setUid(peer);
        msg.setOwnerUid(7);
        msg.setPayloadType(PayloadType.USER_TEXT);
        msg.setText(text);
        msg.setTextInList(text);
        msg.setMe(me);
        msg.setRead(read);
        msg.setTime(time);
        return msg;
    }
}
