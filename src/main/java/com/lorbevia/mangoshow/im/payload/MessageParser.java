/*
 * Turns incoming IM payload JSON into typed PayloadWrapper objects. The top-level action must
 * match the caller's MessageAction, and the payloadType inside data selects a Gson TypeToken for
 * deserializing data. Missing fields, unknown names and malformed JSON all end in null rather than
 * an exception. parseClientId reads only the top-level clientId field.
 */
package com.lorbevia.mangoshow.im.payload;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorbevia.im.mqtt.event.message.InstantMessage;
import com.lorbevia.mangoshow.data.im.payload.PayloadType;
import com.lorbevia.mangoshow.data.im.payload.PayloadWrapper;
import com.lorbevia.mangoshow.util.Logger;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class MessageParser {

    /**
     * A null message or empty payload gives null, and so does unparsable JSON. A payload with no
     * clientId gives the empty string, because optString returns that for missing keys.
     */
    public static String parseClientId(InstantMessage instantMessage) {
        if (instantMessage == null) {
            return null;
        }
        String json = instantMessage.getPayload();
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject jo = new JSONObject(json);
            return jo.optString("clientId");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Guards against a null message and an empty payload, logs the raw JSON at warning level, then
     * hands off to the string overload.
     */
    public static PayloadWrapper parseMessage(InstantMessage instantMessage, MessageAction messageAction) {
        if (instantMessage == null) {
            return null;
        }
        String json = instantMessage.getPayload();
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Logger.w("MessageParser", "instant message:" + json);
        return MessageParser.parseMessage(json, messageAction);
    }

    /**
     * Example: {"action":"LIVE","data":{"payloadType":"LIVE_USER_CHAT"}} parsed with LIVE yields a
     * PayloadWrapper<LiveChat>, while the same JSON parsed with CHAT yields null because the
     * action does not match.
     */
    public static PayloadWrapper parseMessage(String json, MessageAction messageAction) {
        try {
            JSONObject jo = new JSONObject(json);
            String action = jo.optString("action");
            // A missing action reads as the empty string and stops here.
            if (TextUtils.isEmpty(action)) {
                return null;
            }
            // valueOf needs an exact constant name, so an unknown or lower-case action throws and
            // is caught below, giving null.
            if (MessageAction.valueOf(action).equals(messageAction)) {
                // getJSONObject throws when data is absent or not an object, which also ends in
                // null.
                JSONObject data = jo.getJSONObject("data");
                // A missing payloadType reads as empty, which valueOf rejects, so missing and
                // unknown types both end in null.
                PayloadType payloadType = PayloadType.valueOf(data.optString("payloadType"));
                // The data object is turned back into a string for Gson, and Gson parse errors
                // thrown from parsePayload are caught by this method's handler.
                return parsePayload(data.toString(), payloadType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Several payload types share one wrapper type. Kick, forbid and admin all use Onoff, the four
     * invite events use PkInvitation, rush and end use PkCountdown, and begin and board use
     * PkBoard.
     */
    private static PayloadWrapper parsePayload(String json, PayloadType payloadType) {
        Type type = null;
        switch (payloadType) {
            case LIVE_WARN:
            case LIVE_SYS_TEXT:
                type = new LiveTextTypeToken().getType();
                break;
            case LIVE_FOLLOW_TIPS:
                type = new LiveFollowPayloadToken().getType();
                break;
            case LIVE_HUODONG_WORLD:
                type = new LiveNotificationPayloadToken().getType();
                break;
            case LIVE_USER_GIFT:
                type = new LiveGiftPayloadToken().getType();
                break;
            case LIVE_USER_GIFT_LUCK:
                type = new LiveLuckGiftPayloadToken().getType();
                break;
            case LIVE_USER_ACTION:
                type = new LiveEntryTypeToken().getType();
                break;
            case LIVE_USER_CAR:
                type = new LiveVipEntryTypeToken().getType();
                break;
            case LIVE_USER_OTHER:
                type = new LiveActionTypeToken().getType();
                break;
            case LIVE_USER_CHAT:
                type = new LiveChatTypeToken().getType();
                break;
            case LIVE_DIAMOND_CHANGE:
                type = new LiveStatisticsTypeToken().getType();
                break;
            case LIVE_AUDIENCE_CHANGE:
                type = new LiveAudienceTypeToken().getType();
                break;
            case LIVE_KICK:
            case LIVE_FORBID:
            case LIVE_ADMIN:
                type = new OnoffTypeToken().getType();
                break;
            case LIVE_STREAMING_COMPLETE:
                type = new LiveCompleteTypeToken().getType();
                break;
            case LIVE_PK_INVITED:
            case LIVE_PK_INVITE_CANCEL:
            case LIVE_PK_INVITE_ACCEPT:
            case LIVE_PK_INVITE_REJECT:
                type = new PkInvitationTypeToken().getType();
                break;
            case LIVE_PK_RUSH:
            case LIVE_PK_END:
                type = new PkCountdownTypeToken().getType();
                break;
            case LIVE_PK_BEGIN:
            case LIVE_PK_BOARD:
                type = new PkBoardTypeToken().getType();
                break;
            case LIVE_PK_WIN:
                type = new PkResultTypeToken().getType();
                break;
            case LIVE_RTC_COUNT:
                type = new GuestLiveCountTypeToken().getType();
                break;
            case LIVE_RTC_BOARD:
                type = new GuestLiveBoardTypeToken().getType();
                break;
            case LIVE_RTC_HELO:
            case LIVE_RTC_HANGUP:
            case LIVE_RTC_ACCEPT:
            case LIVE_RTC_REJECT:
                type = new GuestLiveHelloTypeToken().getType();
                break;
            case USER_TEXT:
                type = new ChatTextTypeToken().getType();
                break;
            case USER_IMG:
                type = new ChatImgTypeToken().getType();
                break;
            case USER_AUDIO:
                type = new ChatAudioTypeToken().getType();
                break;
            case USER_VIDEO:
                type = new ChatVideoTypeToken().getType();
                break;
            case USER_GIFT:
                type = new ChatGiftTypeToken().getType();
                break;
            case USER_LEVEL_UP:
                type = new ChatUserLevelUpTypeToken().getType();
                break;
            case OFFICIAL:
                type = new ChatOfficialTypeToken().getType();
                break;
            case OFFICIAL_BROADCASTING:
                type = new ChatOfficialBroadcastingTypeToken().getType();
                break;
        }
        // A new Gson is built on each call, and the result's payload class follows the TypeToken
        // chosen above.
        return new Gson().fromJson(json, type);
    }

}
