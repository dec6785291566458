/*
 * Keeps the full generic type PayloadWrapper<ChatAudio> for Gson, and MessageParser picks it for
 * USER_AUDIO.
 */
package com.lorbevia.mangoshow.im.payload;

import com.google.gson.reflect.TypeToken;
import com.lorbevia.mangoshow.data.im.payload.PayloadWrapper;
import com.lorbevia.mangoshow.data.im.payload.chat.ChatAudio;

final class ChatAudioTypeToken extends TypeToken<PayloadWrapper<ChatAudio>> {

}
