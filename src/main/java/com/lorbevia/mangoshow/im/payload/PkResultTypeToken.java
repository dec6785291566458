/*
 * Keeps the full generic type PayloadWrapper<PkResult> for Gson, and MessageParser picks it for
 * LIVE_PK_WIN.
 */
package com.lorbevia.mangoshow.im.payload;

import com.google.gson.reflect.TypeToken;
import com.lorbevia.mangoshow.data.im.payload.PayloadWrapper;
import com.lorbevia.mangoshow.data.im.payload.pk.PkResult;

final class PkResultTypeToken extends TypeToken<PayloadWrapper<PkResult>> {

}
