/*
 * Keeps the full generic type PayloadWrapper<ChatVideo> for Gson, and MessageParser picks it for
 * USER_VIDEO.
 */
package com.lorbevia.mangoshow.im.payload;

import com.google.gson.reflect.TypeToken;
import com.lorbevia.mangoshow.data.im.payload.PayloadWrapper;
import com.lorbevia.mangoshow.data.im.payload.chat.ChatVideo;

final class ChatVideoTypeToken extends TypeToken<PayloadWrapper<ChatVideo>> {

}
