/*
 * Maps each PkResult.Result ordinal to a small case number (WIN to 1, LOSE to 2, TIE to 3) so a
 * switch can branch on these ints.
 */
package com.lorbevia.mangoshow.ui.widget;

import com.lorbevia.mangoshow.data.im.payload.pk.PkResult;

/**
 * Lookup table from PkResult.Result ordinals to switch case indices.
 */
class PkResultOrdinalMap {
    /**
     * The array is sized to the number of Result constants, and any constant not set below stays
     * 0.
     */
    static final int[] RESULT_SWITCH_MAP = new int[PkResult.Result.values().length];

    static {
        // Each assignment has its own try, so a NoSuchFieldError on one constant leaves the others
        // in place.
        try {
            RESULT_SWITCH_MAP[PkResult.Result.WIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            RESULT_SWITCH_MAP[PkResult.Result.LOSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            RESULT_SWITCH_MAP[PkResult.Result.TIE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
