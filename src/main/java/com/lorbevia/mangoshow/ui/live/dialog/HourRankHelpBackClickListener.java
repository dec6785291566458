/*
 * Debounced click handler that forwards the back click to HourRankHelpDialog.onBackClick.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HourRankHelpBackClickListener extends DebouncingOnClickListener {
    final HourRankHelpDialog_ViewBinding binding;
    final HourRankHelpDialog dialog;

    HourRankHelpBackClickListener(HourRankHelpDialog_ViewBinding binding, HourRankHelpDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        this.dialog.onBackClick(view);
    }
}
