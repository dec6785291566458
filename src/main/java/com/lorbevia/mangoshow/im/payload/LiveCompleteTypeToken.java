/*
 * Keeps the full generic type PayloadWrapper<LiveComplete> for Gson, and MessageParser picks it
 * for LIVE_STREAMING_COMPLETE payloads.
 */
package com.lorbevia.mangoshow.im.payload;

import com.google.gson.reflect.TypeToken;
import com.lorbevia.mangoshow.data.im.payload.PayloadWrapper;
import com.lorbevia.mangoshow.data.im.payload.live.LiveComplete;

final class LiveCompleteTypeToken extends TypeToken<PayloadWrapper<LiveComplete>> {

}
