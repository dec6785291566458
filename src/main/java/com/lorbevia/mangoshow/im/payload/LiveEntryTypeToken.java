/*
 * Keeps the full generic type PayloadWrapper<LiveEntry> for Gson, and MessageParser picks it for
 * LIVE_USER_ACTION.
 */
package com.lorbevia.mangoshow.im.payload;

import com.google.gson.reflect.TypeToken;
import com.lorbevia.mangoshow.data.im.payload.PayloadWrapper;
import com.lorbevia.mangoshow.data.im.payload.live.LiveEntry;

final class LiveEntryTypeToken extends TypeToken<PayloadWrapper<LiveEntry>> {

}
