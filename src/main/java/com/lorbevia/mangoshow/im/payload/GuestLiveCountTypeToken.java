/*
 * Keeps the full generic type PayloadWrapper<GuestLiveCount> for Gson, and MessageParser picks it
 * for LIVE_RTC_COUNT payloads.
 */
package com.lorbevia.mangoshow.im.payload;

import com.google.gson.reflect.TypeToken;
import com.lorbevia.mangoshow.data.im.payload.PayloadWrapper;
import com.lorbevia.mangoshow.data.im.payload.guestlive.GuestLiveCount;

final class GuestLiveCountTypeToken extends TypeToken<PayloadWrapper<GuestLiveCount>> {

}
