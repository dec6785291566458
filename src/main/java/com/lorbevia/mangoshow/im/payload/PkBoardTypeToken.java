/*
 * Gson type for PayloadWrapper<PkBoard>, which MessageParser shares between LIVE_PK_BEGIN and
 * LIVE_PK_BOARD.
 */
package com.lorbevia.mangoshow.im.payload;

import com.google.gson.reflect.TypeToken;
import com.lorbevia.mangoshow.data.im.payload.PayloadWrapper;
import com.lorbevia.mangoshow.data.im.payload.pk.PkBoard;

final class PkBoardTypeToken extends TypeToken<PayloadWrapper<PkBoard>> {

}
