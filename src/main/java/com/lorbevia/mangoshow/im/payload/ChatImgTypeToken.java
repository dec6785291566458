/*
 * Keeps the full generic type PayloadWrapper<ChatImg> for Gson, and MessageParser picks it for
 * USER_IMG.
 */
package com.lorbevia.mangoshow.im.payload;

import com.google.gson.reflect.TypeToken;
import com.lorbevia.mangoshow.data.im.payload.PayloadWrapper;
import com.lorbevia.mangoshow.data.im.payload.chat.ChatImg;

final class ChatImgTypeToken extends TypeToken<PayloadWrapper<ChatImg>> {

}
