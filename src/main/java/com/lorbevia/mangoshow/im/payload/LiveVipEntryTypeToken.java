/*
 * Keeps the full generic type PayloadWrapper<LiveVipEntry> for Gson, and MessageParser picks it
 * for LIVE_USER_CAR payloads.
 */
package com.lorbevia.mangoshow.im.payload;

import com.google.gson.reflect.TypeToken;
import com.lorbevia.mangoshow.data.im.payload.PayloadWrapper;
import com.lorbevia.mangoshow.data.im.payload.live.LiveVipEntry;

final class LiveVipEntryTypeToken extends TypeToken<PayloadWrapper<LiveVipEntry>> {

}
