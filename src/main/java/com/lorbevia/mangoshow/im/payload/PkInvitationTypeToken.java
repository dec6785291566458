/*
 * Gson type for PayloadWrapper<PkInvitation>, which MessageParser shares across the four
 * LIVE_PK_INVITE payload types.
 */
package com.lorbevia.mangoshow.im.payload;

import com.google.gson.reflect.TypeToken;
import com.lorbevia.mangoshow.data.im.payload.PayloadWrapper;
import com.lorbevia.mangoshow.data.im.payload.pk.PkInvitation;

final class PkInvitationTypeToken extends TypeToken<PayloadWrapper<PkInvitation>> {

}
