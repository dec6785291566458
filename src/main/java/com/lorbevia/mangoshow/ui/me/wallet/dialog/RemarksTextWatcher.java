package com.lorbevia.mangoshow.ui.me.wallet.dialog;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Forwards each remarks change to OnRemarksTextChanged, which stores the text and updates whether
 * submit is enabled.
 */
class RemarksTextWatcher implements TextWatcher {
	final ChargeFeedbackDialog_ViewBinding binding;
	final ChargeFeedbackDialog dialog;
	
	RemarksTextWatcher(ChargeFeedbackDialog_ViewBinding binding, ChargeFeedbackDialog dialog) {
		this.binding = binding;
		this.dialog = dialog;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		dialog.OnRemarksTextChanged(s, start, before, count);
	}
	
	/**
	 * Only onTextChanged is used, and the before and after callbacks do nothing.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	
	}
	
	@Override
	public void afterTextChanged(Editable s) {
	
	}
}
