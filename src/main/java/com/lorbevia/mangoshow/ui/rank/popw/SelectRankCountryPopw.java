/*
 * Popup window whose onClick receives both views' clicks from the binding's listeners.
 */
package com.lorbevia.mangoshow.ui.rank.popw;

import android.view.View;
import android.widget.PopupWindow;

public class SelectRankCountryPopw extends PopupWindow {

    void onClick(View view) {
        throw null;
    }

}
