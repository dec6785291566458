/*
 * Keeps the full generic type PayloadWrapper<ChatOffical> for Gson, and MessageParser picks it for
 * OFFICIAL payloads.
 */
package com.lorbevia.mangoshow.im.payload;

import com.google.gson.reflect.TypeToken;
import com.lorbevia.mangoshow.data.im.payload.PayloadWrapper;
import com.lorbevia.mangoshow.data.im.payload.chat.ChatOffical;

final class ChatOfficialTypeToken extends TypeToken<PayloadWrapper<ChatOffical>> {

}
