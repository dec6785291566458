/*
 * Keeps the full generic type PayloadWrapper<ChatText> for Gson, and MessageParser picks it for
 * USER_TEXT.
 */
package com.lorbevia.mangoshow.im.payload;

import com.google.gson.reflect.TypeToken;
import com.lorbevia.mangoshow.data.im.payload.PayloadWrapper;
import com.lorbevia.mangoshow.data.im.payload.chat.ChatText;

final class ChatTextTypeToken extends TypeToken<PayloadWrapper<ChatText>> {

}
