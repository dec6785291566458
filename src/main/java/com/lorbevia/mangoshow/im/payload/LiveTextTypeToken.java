/*
 * Gson type for PayloadWrapper<LiveText>, which MessageParser shares between LIVE_WARN and
 * LIVE_SYS_TEXT.
 */
package com.lorbevia.mangoshow.im.payload;

import com.google.gson.reflect.TypeToken;
import com.lorbevia.mangoshow.data.im.payload.PayloadWrapper;
import com.lorbevia.mangoshow.data.im.payload.live.LiveText;

final class LiveTextTypeToken extends TypeToken<PayloadWrapper<LiveText>> {

}
