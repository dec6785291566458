/*
 * Debounced click listener that passes close clicks to the dialog's OnClick. OnClick then decides
 * by view id what the click does.
 */
package com.lorbevia.mangoshow.ui.me.wallet.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseClickListener extends DebouncingOnClickListener {
	final ChargeFeedbackDialog_ViewBinding binding;
	final ChargeFeedbackDialog dialog;
	
	CloseClickListener(ChargeFeedbackDialog_ViewBinding binding, ChargeFeedbackDialog dialog) {
		this.binding = binding;
		this.dialog = dialog;
	}
	
	@Override
	public void doClick(View view) {
		dialog.OnClick(view);
	}
}
