/*
 * Keeps the full generic type PayloadWrapper<GuestLiveBoard> for Gson, and MessageParser picks it
 * for LIVE_RTC_BOARD payloads.
 */
package com.lorbevia.mangoshow.im.payload;

import com.google.gson.reflect.TypeToken;
import com.lorbevia.mangoshow.data.im.payload.PayloadWrapper;
import com.lorbevia.mangoshow.data.im.payload.guestlive.GuestLiveBoard;

final class GuestLiveBoardTypeToken extends TypeToken<PayloadWrapper<GuestLiveBoard>> {

}
