/*
 * Gson type for PayloadWrapper<PkCountdown>, which MessageParser shares between LIVE_PK_RUSH and
 * LIVE_PK_END.
 */
package com.lorbevia.mangoshow.im.payload;

import com.google.gson.reflect.TypeToken;
import com.lorbevia.mangoshow.data.im.payload.PayloadWrapper;
import com.lorbevia.mangoshow.data.im.payload.pk.PkCountdown;

final class PkCountdownTypeToken extends TypeToken<PayloadWrapper<PkCountdown>> {

}
