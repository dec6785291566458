/*
 * Captures PayloadWrapper<LiveGift> as a Gson TypeToken so the generic argument survives erasure.
 */
package com.lorbevia.mangoshow.im.payload;

import com.google.gson.reflect.TypeToken;
import com.lorbevia.mangoshow.data.im.payload.PayloadWrapper;
import com.lorbevia.mangoshow.data.im.payload.live.LiveGift;

final class LiveGiftPayloadToken extends TypeToken<PayloadWrapper<LiveGift>> {
}
