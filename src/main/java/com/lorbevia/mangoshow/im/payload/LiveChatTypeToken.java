/*
 * Keeps the full generic type PayloadWrapper<LiveChat> for Gson, and MessageParser picks it for
 * LIVE_USER_CHAT.
 */
package com.lorbevia.mangoshow.im.payload;

import com.google.gson.reflect.TypeToken;
import com.lorbevia.mangoshow.data.im.payload.PayloadWrapper;
import com.lorbevia.mangoshow.data.im.payload.live.LiveChat;

final class LiveChatTypeToken extends TypeToken<PayloadWrapper<LiveChat>> {

}
