/*
 * Keeps the full generic type PayloadWrapper<ChatUserLevelUp> for Gson, and MessageParser picks it
 * for USER_LEVEL_UP payloads.
 */
package com.lorbevia.mangoshow.im.payload;

import com.google.gson.reflect.TypeToken;
import com.lorbevia.mangoshow.data.im.payload.PayloadWrapper;
import com.lorbevia.mangoshow.data.im.payload.chat.ChatUserLevelUp;

final class ChatUserLevelUpTypeToken extends TypeToken<PayloadWrapper<ChatUserLevelUp>> {

}
