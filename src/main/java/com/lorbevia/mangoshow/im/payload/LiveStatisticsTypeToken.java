/*
 * Keeps the full generic type PayloadWrapper<LiveStatistics> for Gson, and MessageParser picks it
 * for LIVE_DIAMOND_CHANGE payloads.
 */
package com.lorbevia.mangoshow.im.payload;

import com.google.gson.reflect.TypeToken;
import com.lorbevia.mangoshow.data.im.payload.PayloadWrapper;
import com.lorbevia.mangoshow.data.im.payload.live.LiveStatistics;

final class LiveStatisticsTypeToken extends TypeToken<PayloadWrapper<LiveStatistics>> {

}
