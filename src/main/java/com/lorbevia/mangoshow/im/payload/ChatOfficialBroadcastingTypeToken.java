/*
 * Keeps the full generic type PayloadWrapper<ChatOfficalBrocasting> for Gson, and MessageParser
 * picks it for OFFICIAL_BROADCASTING payloads.
 */
package com.lorbevia.mangoshow.im.payload;

import com.google.gson.reflect.TypeToken;
import com.lorbevia.mangoshow.data.im.payload.PayloadWrapper;
import com.lorbevia.mangoshow.data.im.payload.chat.ChatOfficalBrocasting;

final class ChatOfficialBroadcastingTypeToken extends TypeToken<PayloadWrapper<ChatOfficalBrocasting>> {

}
