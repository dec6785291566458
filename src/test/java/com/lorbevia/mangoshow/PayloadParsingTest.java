/*
 * Verifies, under Robolectric, that MessageParser maps each server PayloadType to its payload
 * class and fills every serialized field. A static table pairs each type with its class. For each
 * row the test wraps JSON that payloadJson builds from the class's @SerializedName keys and the
 * VALUES table in an IM envelope, and parses it. It then checks the envelope fields, the exact
 * payload class, and that no serialized field is null or zero. A last call checks that an envelope
 * parsed under a different action gives null.
 */
package com.lorbevia.mangoshow;

import com.google.gson.annotations.SerializedName;
import com.lorbevia.mangoshow.data.im.payload.Onoff;
import com.lorbevia.mangoshow.data.im.payload.PayloadType;
import com.lorbevia.mangoshow.data.im.payload.PayloadWrapper;
import com.lorbevia.mangoshow.data.im.payload.chat.ChatAudio;
import com.lorbevia.mangoshow.data.im.payload.chat.ChatGift;
import com.lorbevia.mangoshow.data.im.payload.chat.ChatImg;
import com.lorbevia.mangoshow.data.im.payload.chat.ChatOffical;
import com.lorbevia.mangoshow.data.im.payload.chat.ChatOfficalBrocasting;
import com.lorbevia.mangoshow.data.im.payload.chat.ChatText;
import com.lorbevia.mangoshow.data.im.payload.chat.ChatUserLevelUp;
import com.lorbevia.mangoshow.data.im.payload.chat.ChatVideo;
import com.lorbevia.mangoshow.data.im.payload.guestlive.GuestLiveBoard;
import com.lorbevia.mangoshow.data.im.payload.guestlive.GuestLiveCount;
import com.lorbevia.mangoshow.data.im.payload.guestlive.GuestLiveHello;
import com.lorbevia.mangoshow.data.im.payload.live.LiveAction;
import com.lorbevia.mangoshow.data.im.payload.live.LiveAudience;
import com.lorbevia.mangoshow.data.im.payload.live.LiveChat;
import com.lorbevia.mangoshow.data.im.payload.live.LiveComplete;
import com.lorbevia.mangoshow.data.im.payload.live.LiveEntry;
import com.lorbevia.mangoshow.data.im.payload.live.LiveFollow;
import com.lorbevia.mangoshow.data.im.payload.live.LiveGift;
import com.lorbevia.mangoshow.data.im.payload.live.LiveLuckGift;
import com.lorbevia.mangoshow.data.im.payload.live.LiveNotification;
import com.lorbevia.mangoshow.data.im.payload.live.LiveStatistics;
import com.lorbevia.mangoshow.data.im.payload.live.LiveText;
import com.lorbevia.mangoshow.data.im.payload.live.LiveVipEntry;
import com.lorbevia.mangoshow.data.im.payload.pk.PkBoard;
import com.lorbevia.mangoshow.data.im.payload.pk.PkCountdown;
import com.lorbevia.mangoshow.data.im.payload.pk.PkInvitation;
import com.lorbevia.mangoshow.data.im.payload.pk.PkResult;
import com.lorbevia.mangoshow.im.payload.MessageAction;
import com.lorbevia.mangoshow.im.payload.MessageParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

/**
 * Each PayloadType the server sends arrives as an IM envelope and MessageParser turns it into its
 * payload class with every field filled. The JSON of a payload is built from its class's keys, each
 * key's value taken from the table of the wire's keys below (a key missing there fails the test).
 */
@RunWith(RobolectricTestRunner.class)
public class PayloadParsingTest {
    /**
     * Used for self and opponent. Its values are non-zero, so a field the parser misses shows up
     * as null or 0.
     */
    private static final String PK_USER = "{\"id\":61,\"shortId\":81,\"username\":\"Maya\",\"avatar\":\"a.png\",\"cover\":\"c.png\",\"score\":12,"
            + "\"contributors\":[{\"uid\":5,\"avatar\":\"b.png\"}]}";
    /** One sender object with the keys of every user shape (ChatUser, LiveUser, PkUser, GuestLiveUser). */
    private static final String USER = "{\"uid\":61,\"name\":\"Maya\",\"labels\":[\"new\"],\"vipLevel\":\"vip1\",\"video\":true," + PK_USER.substring(1);
    /**
     * Raw JSON for each wire key, with strings already quoted. Each value is non-null and
     * non-zero, so the field check can tell a parsed field from a default one. Map.ofEntries
     * rejects duplicate keys.
     */
    private static final Map<String, String> VALUES = Map.ofEntries(
            Map.entry("text", "\"hello\""), Map.entry("textI18n", "\"KEY\""), Map.entry("textInList", "\"[gift]\""),
            Map.entry("uid", "61"), Map.entry("shortId", "81"), Map.entry("name", "\"Maya\""), Map.entry("username", "\"Maya\""),
            Map.entry("avatar", "\"a.png\""), Map.entry("cover", "\"c.png\""), Map.entry("iconUrl", "\"i.png\""),
            Map.entry("giftIconUrl", "\"g.png\""), Map.entry("imgUrl", "\"m.png\""), Map.entry("url", "\"u.png\""),
            Map.entry("svgaUrl", "\"s.svga\""), Map.entry("webpUrl", "\"w.webp\""), Map.entry("webpMillisecond", "3000"),
            Map.entry("mangoUrl", "\"mango://live/61\""), Map.entry("html", "\"<b>Maya</b>\""), Map.entry("title", "\"Hi\""),
            Map.entry("count", "3"), Map.entry("times", "500"), Map.entry("times500", "true"), Map.entry("style", "1"),
            Map.entry("highlight", "1"), Map.entry("showInPub", "true"), Map.entry("on", "true"), Map.entry("video", "true"),
            Map.entry("level", "12"), Map.entry("income", "900"), Map.entry("hourRank", "2"), Map.entry("waitingCount", "4"),
            Map.entry("audienceCount", "30"), Map.entry("diamondCount", "900"), Map.entry("followCount", "7"),
            Map.entry("startTime", "1600000000000"), Map.entry("stopTime", "1600000600000"), Map.entry("countdown", "60"),
            Map.entry("pkId", "44"), Map.entry("result", "\"WIN\""), Map.entry("vipLevel", "\"vip1\""), Map.entry("car", "\"car.svga\""),
            Map.entry("labels", "[\"new\"]"), Map.entry("user", USER),
            Map.entry("self", PK_USER), Map.entry("opponent", PK_USER),
            Map.entry("audiences", "[{\"uid\":5,\"avatar\":\"b.png\",\"vipLevel\":\"vip1\"}]"),
            Map.entry("users", "[{\"uid\":5,\"username\":\"Budi\",\"avatar\":\"b.png\",\"vipLevel\":\"vip1\",\"video\":true}]"));
    /** The payload class of each type; LIVE_*_TIPS other than LIVE_FOLLOW_TIPS are local only. */
    private static final Map<PayloadType, Class<?>> CLASSES = new LinkedHashMap<>();

    static {
        // Several types share one class, e.g. LIVE_KICK, LIVE_FORBID and LIVE_ADMIN all parse into
        // Onoff; the LinkedHashMap keeps rows in the order listed here.
        put(LiveText.class, PayloadType.LIVE_WARN, PayloadType.LIVE_SYS_TEXT);
        put(LiveFollow.class, PayloadType.LIVE_FOLLOW_TIPS);
        put(LiveNotification.class, PayloadType.LIVE_HUODONG_WORLD);
        put(LiveGift.class, PayloadType.LIVE_USER_GIFT);
        put(LiveLuckGift.class, PayloadType.LIVE_USER_GIFT_LUCK);
        put(LiveEntry.class, PayloadType.LIVE_USER_ACTION);
        put(LiveVipEntry.class, PayloadType.LIVE_USER_CAR);
        put(LiveAction.class, PayloadType.LIVE_USER_OTHER);
        put(LiveChat.class, PayloadType.LIVE_USER_CHAT);
        put(LiveStatistics.class, PayloadType.LIVE_DIAMOND_CHANGE);
        put(LiveAudience.class, PayloadType.LIVE_AUDIENCE_CHANGE);
        put(Onoff.class, PayloadType.LIVE_KICK, PayloadType.LIVE_FORBID, PayloadType.LIVE_ADMIN);
        put(LiveComplete.class, PayloadType.LIVE_STREAMING_COMPLETE);
        put(PkInvitation.class, PayloadType.LIVE_PK_INVITED, PayloadType.LIVE_PK_INVITE_CANCEL, PayloadType.LIVE_PK_INVITE_ACCEPT,
                PayloadType.LIVE_PK_INVITE_REJECT);
        put(PkCountdown.class, PayloadType.LIVE_PK_RUSH, PayloadType.LIVE_PK_END);
        put(PkBoard.class, PayloadType.LIVE_PK_BEGIN, PayloadType.LIVE_PK_BOARD);
        put(PkResult.class, PayloadType.LIVE_PK_WIN);
        put(GuestLiveCount.class, PayloadType.LIVE_RTC_COUNT);
        put(GuestLiveBoard.class, PayloadType.LIVE_RTC_BOARD);
        put(GuestLiveHello.class, PayloadType.LIVE_RTC_HELO, PayloadType.LIVE_RTC_HANGUP, PayloadType.LIVE_RTC_ACCEPT,
                PayloadType.LIVE_RTC_REJECT);
        put(ChatText.class, PayloadType.USER_TEXT);
        put(ChatImg.class, PayloadType.USER_IMG);
        put(ChatAudio.class, PayloadType.USER_AUDIO);
        put(ChatVideo.class, PayloadType.USER_VIDEO);
        put(ChatGift.class, PayloadType.USER_GIFT);
        put(ChatUserLevelUp.class, PayloadType.USER_LEVEL_UP);
        put(ChatOffical.class, PayloadType.OFFICIAL);
        put(ChatOfficalBrocasting.class, PayloadType.OFFICIAL_BROADCASTING);
    }

    /**
     * A type listed twice would keep the class from its later put.
     */
    private static void put(Class<?> payload, PayloadType... types) {
        for (PayloadType type : types) {
            CLASSES.put(type, payload);
        }
    }

    @Test
    public void everyPayloadTypeParsesIntoItsClass() throws Exception {
        EnumSet<PayloadType> local = EnumSet.of(PayloadType.LIVE_SEND_TEXT_TIPS, PayloadType.LIVE_SEND_GIFT_TIPS, PayloadType.LIVE_OPEN_VIP_TIPS);
        // The table must cover exactly the PayloadType constants other than the three local tips
        // types, so a new enum constant without a row fails here.
        assertEquals(EnumSet.complementOf(local), CLASSES.keySet());
        for (Map.Entry<PayloadType, Class<?>> row : CLASSES.entrySet()) {
            // USER_TEXT, for example, goes over CHAT and LIVE_PK_WIN over LIVE.
            MessageAction action = row.getKey().name().startsWith("LIVE_") ? MessageAction.LIVE : MessageAction.CHAT;
            // msgId 9 and anchorUid 61 are the numbers the asserts below expect back.
            String json = "{\"action\":\"" + action + "\",\"data\":{\"payloadType\":\"" + row.getKey() + "\",\"msgId\":9,\"time\":1600000000000,"
                    + "\"user\":" + VALUES.get("user") + ",\"anchorUid\":61,\"payload\":" + payloadJson(row.getValue()) + "}}";
            PayloadWrapper<?> wrapper = MessageParser.parseMessage(json, action);
            assertNotNull(json, wrapper);
            assertEquals(row.getKey(), wrapper.getPayloadType());
            assertEquals(9, wrapper.getMsgId());
            assertEquals(61, wrapper.getAnchorUid());
            // USER carries 61 under both uid and id, so this holds whichever key the user class
            // reads.
            assertEquals(61, wrapper.getUser().getId());
            // assertSame compares class objects, so a subclass or superclass of the expected
            // payload also fails.
            assertSame(row.getKey().name(), row.getValue(), wrapper.getPayload().getClass());
            // Walks superclasses the same way payloadJson does, so inherited fields are checked
            // too.
            for (Class<?> c = row.getValue(); c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (f.isAnnotationPresent(SerializedName.class)) {
                        f.setAccessible(true);
                        Object value = f.get(wrapper.getPayload());
                        assertNotNull(row.getKey() + "." + f.getName(), value);
                        // false becomes "0" and "0.0" becomes "0", so a field left at false, 0 or
                        // 0.0 fails, while values such as 61 or "vip1" pass.
                        assertNotEquals(row.getKey() + "." + f.getName(), "0", value.toString().replace("false", "0").replace("0.0", "0"));
                    }
                }
            }
        }
        // The envelope says CHAT but LIVE is requested, and null is expected even though USER_TEXT
        // is a known type.
        assertEquals("other action", null, MessageParser.parseMessage("{\"action\":\"CHAT\",\"data\":{\"payloadType\":\"USER_TEXT\"}}", MessageAction.LIVE));
    }

    /** {"key":value,…} for each serialized field of the class and its superclasses. */
    private static String payloadJson(Class<?> payload) {
        // Appends key:value pairs with a comma before each pair except the first. A class with
        // text and count keys gives {"text":"hello","count":3}, with pairs in the order
        // getDeclaredFields returns them.
        StringBuilder json = new StringBuilder();
        for (Class<?> c = payload; c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                SerializedName key = f.getAnnotation(SerializedName.class);
                if (key != null) {
                    // Fails with the missing key named, so a null is never written into the JSON.
                    assertNotNull("no wire value for key " + key.value() + " of " + payload.getSimpleName(), VALUES.get(key.value()));
                    json.append(json.length() == 0 ? "" : ",").append('"').append(key.value()).append("\":").append(VALUES.get(key.value()));
                }
            }
        }
        return "{" + json + "}";
    }
}
