/*
 * Keeps the full generic type PayloadWrapper<LiveAudience> for Gson, and MessageParser picks it
 * for LIVE_AUDIENCE_CHANGE payloads.
 */
package com.lorbevia.mangoshow.im.payload;

import com.google.gson.reflect.TypeToken;
import com.lorbevia.mangoshow.data.im.payload.PayloadWrapper;
import com.lorbevia.mangoshow.data.im.payload.live.LiveAudience;

final class LiveAudienceTypeToken extends TypeToken<PayloadWrapper<LiveAudience>> {

}
