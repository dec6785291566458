/*
 * Looks up the continent and host-country views of the popup's layout and gives each a debounced
 * listener that calls the popup's onClick. It keeps both views so that unbind can later detach
 * them, and unbind works once per binding.
 */
package com.lorbevia.mangoshow.ui.rank.popw;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class SelectRankCountryPopw_ViewBinding implements Unbinder {

    private SelectRankCountryPopw target;

    private View continentView;

    private View hostCountryView;

    @UiThread
    public SelectRankCountryPopw_ViewBinding(SelectRankCountryPopw target, View view) {
        this.target = target;

        View view1;
        // findRequiredView throws if the id is absent from the layout; the description string only
        // appears in that error.
        view1 = Utils.findRequiredView(view, R.id.mMangoShowContinentTv, "method 'onClick'");
        continentView = view1;
        view1.setOnClickListener(new CountryPopwClickListener(this, target));

        view1 = Utils.findRequiredView(view, R.id.mHostCountryTv, "method 'onClick'");
        hostCountryView = view1;
        view1.setOnClickListener(new CountryPopwHostCountryClickListener(this, target));
    }

    @CallSuper
    @Override
    public void unbind() {
        // target doubles as the bound flag, so a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Clearing the listeners removes the path from each view back to the popup.
        continentView.setOnClickListener(null);
        continentView = null;

        hostCountryView.setOnClickListener(null);
        hostCountryView = null;

    }
}
