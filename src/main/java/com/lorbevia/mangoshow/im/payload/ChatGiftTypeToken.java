/*
 * Keeps the full generic type PayloadWrapper<ChatGift> for Gson, and MessageParser picks it for
 * USER_GIFT.
 */
package com.lorbevia.mangoshow.im.payload;

import com.google.gson.reflect.TypeToken;
import com.lorbevia.mangoshow.data.im.payload.PayloadWrapper;
import com.lorbevia.mangoshow.data.im.payload.chat.ChatGift;

final class ChatGiftTypeToken extends TypeToken<PayloadWrapper<ChatGift>> {

}
