/*
 * Gson type for PayloadWrapper<Onoff>, which MessageParser shares across LIVE_KICK, LIVE_FORBID
 * and LIVE_ADMIN.
 */
package com.lorbevia.mangoshow.im.payload;

import com.google.gson.reflect.TypeToken;
import com.lorbevia.mangoshow.data.im.payload.Onoff;
import com.lorbevia.mangoshow.data.im.payload.PayloadWrapper;

final class OnoffTypeToken extends TypeToken<PayloadWrapper<Onoff>> {

}
