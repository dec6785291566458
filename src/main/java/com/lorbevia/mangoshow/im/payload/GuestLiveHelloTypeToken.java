/*
 * Gson type for PayloadWrapper<GuestLiveHello>, which MessageParser shares across the
 * LIVE_RTC_HELO, HANGUP, ACCEPT and REJECT types.
 */
package com.lorbevia.mangoshow.im.payload;

import com.google.gson.reflect.TypeToken;
import com.lorbevia.mangoshow.data.im.payload.PayloadWrapper;
import com.lorbevia.mangoshow.data.im.payload.guestlive.GuestLiveHello;

final class GuestLiveHelloTypeToken extends TypeToken<PayloadWrapper<GuestLiveHello>> {

}
