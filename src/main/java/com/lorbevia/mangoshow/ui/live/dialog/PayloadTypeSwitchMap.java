/*
 * Holds an array indexed by PayloadType ordinal that maps LIVE_PK_BEGIN, LIVE_PK_INVITE_ACCEPT and
 * LIVE_PK_INVITE_REJECT to 1, 2 and 3; every other ordinal keeps 0.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import com.lorbevia.mangoshow.data.im.payload.PayloadType;

class PayloadTypeSwitchMap {
  /**
   * The array is sized to the enum's current length, so any constant's ordinal is a valid index.
   */
  static final int[] $SwitchMap$com$wheat$mangoshow$data$im$payload$PayloadType = new int[PayloadType.values().length];

  static {
    // Catching NoSuchFieldError leaves that slot at 0 when a constant is absent at runtime,
    // instead of failing class initialisation.
    try {
      $SwitchMap$com$wheat$mangoshow$data$im$payload$PayloadType[PayloadType.LIVE_PK_BEGIN.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$com$wheat$mangoshow$data$im$payload$PayloadType[PayloadType.LIVE_PK_INVITE_ACCEPT.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$com$wheat$mangoshow$data$im$payload$PayloadType[PayloadType.LIVE_PK_INVITE_REJECT.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {
    }
  }
}
