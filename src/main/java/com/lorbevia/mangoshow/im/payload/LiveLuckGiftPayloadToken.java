/*
 * Captures PayloadWrapper<LiveLuckGift> as a Gson TypeToken so the generic argument survives
 * erasure when parsing.
 */
package com.lorbevia.mangoshow.im.payload;

import com.google.gson.reflect.TypeToken;
import com.lorbevia.mangoshow.data.im.payload.PayloadWrapper;
import com.lorbevia.mangoshow.data.im.payload.live.LiveLuckGift;

final class LiveLuckGiftPayloadToken extends TypeToken<PayloadWrapper<LiveLuckGift>> {
}
