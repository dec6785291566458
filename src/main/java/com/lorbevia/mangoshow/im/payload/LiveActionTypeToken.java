/*
 * Keeps the full generic type PayloadWrapper<LiveAction> for Gson, and MessageParser picks it for
 * LIVE_USER_OTHER.
 */
package com.lorbevia.mangoshow.im.payload;

import com.google.gson.reflect.TypeToken;
import com.lorbevia.mangoshow.data.im.payload.PayloadWrapper;
import com.lorbevia.mangoshow.data.im.payload.live.LiveAction;

final class LiveActionTypeToken extends TypeToken<PayloadWrapper<LiveAction>> {

}
