/*
 * Subclassing Gson's TypeToken keeps the full generic type PayloadWrapper<LiveFollow> available at
 * runtime for deserializing.
 */
package com.lorbevia.mangoshow.im.payload;

import com.google.gson.reflect.TypeToken;
import com.lorbevia.mangoshow.data.im.payload.PayloadWrapper;
import com.lorbevia.mangoshow.data.im.payload.live.LiveFollow;

final class LiveFollowPayloadToken extends TypeToken<PayloadWrapper<LiveFollow>> {
}
