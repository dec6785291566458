/*
 * Forwards a help click to the dialog's onHelpClick. DebouncingOnClickListener ignores further
 * clicks until the main thread's next loop pass, which stops double taps.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HourRankHelpClickAction extends DebouncingOnClickListener {
    final HourRankDialog_ViewBinding binding;
    final HourRankDialog dialog;

    HourRankHelpClickAction(HourRankDialog_ViewBinding binding, HourRankDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        this.dialog.onHelpClick(view);
    }
}
