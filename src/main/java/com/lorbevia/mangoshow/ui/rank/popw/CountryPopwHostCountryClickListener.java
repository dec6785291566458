/*
 * Listener set on the host-country view; clicks that pass the debounce go with the clicked view to
 * the popup's onClick, the same method the continent view's listener calls.
 */
package com.lorbevia.mangoshow.ui.rank.popw;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CountryPopwHostCountryClickListener extends DebouncingOnClickListener {

    final SelectRankCountryPopw_ViewBinding binding;

    final SelectRankCountryPopw popw;

    CountryPopwHostCountryClickListener(SelectRankCountryPopw_ViewBinding binding, SelectRankCountryPopw popw) {
        this.binding = binding;
        this.popw = popw;
    }

    @Override
    public void doClick(View view) {
        popw.onClick(view);
    }
}
