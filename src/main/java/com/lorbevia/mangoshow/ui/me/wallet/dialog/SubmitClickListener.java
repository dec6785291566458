/*
 * Debounced click listener that passes submit clicks to the dialog's OnClick. There the submit_tv
 * id starts sending the feedback.
 */
package com.lorbevia.mangoshow.ui.me.wallet.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubmitClickListener extends DebouncingOnClickListener {
	final ChargeFeedbackDialog_ViewBinding binding;
	final ChargeFeedbackDialog dialog;
	
	SubmitClickListener(ChargeFeedbackDialog_ViewBinding binding, ChargeFeedbackDialog dialog) {
		this.binding = binding;
		this.dialog = dialog;
	}
	
	@Override
	public void doClick(View view) {
		dialog.OnClick(view);
	}
}
