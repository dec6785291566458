/*
 * Connects ChargeFeedbackDialog to its inflated layout. It assigns the reason group, the six
 * reason buttons and the submit view to the dialog's fields, and routes clicks on submit and close
 * to OnClick and text changes in the remarks editor to OnRemarksTextChanged. It keeps the views it
 * attached listeners to, so unbind can detach the listeners and null the fields. unbind may be
 * called once.
 */
package com.lorbevia.mangoshow.ui.me.wallet.dialog;

import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class ChargeFeedbackDialog_ViewBinding implements Unbinder {
	private ChargeFeedbackDialog target;
	
	private View submitView;
	private View closeView;
	private View editorView;
	private TextWatcher editorTextWatcher;
	
	@UiThread
	public ChargeFeedbackDialog_ViewBinding(ChargeFeedbackDialog target, View source) {
		this.target = target;
		
		View view;
		// Throws if the id is missing from the layout or the view has another type. The quoted
		// text names the field in that error message.
		target.mReasonRg = Utils.findRequiredViewAsType(source, R.id.reason_rg, "field 'mReasonRg'", RadioGroup.class);
		target.mLookAroundRb = Utils.findRequiredViewAsType(source, R.id.look_around_rb, "field 'mLookAroundRb'", RadioButton.class);
		target.mNotSuitRb = Utils.findRequiredViewAsType(source, R.id.not_suit_rb, "field 'mNotSuitRb'", RadioButton.class);
		target.mUnbalanceRb = Utils.findRequiredViewAsType(source, R.id.unbalance_rb, "field 'mUnbalanceRb'", RadioButton.class);
		target.mWalletErrorRb = Utils.findRequiredViewAsType(source, R.id.wallet_error_rb, "field 'mWalletErrorRb'", RadioButton.class);
		target.mNotRegisterRb = Utils.findRequiredViewAsType(source, R.id.not_register_rb, "field 'mNotRegisterRb'", RadioButton.class);
		target.mPayLaterRb = Utils.findRequiredViewAsType(source, R.id.pay_later_rb, "field 'mPayLaterRb'", RadioButton.class);
		// The submit view is both a bound field and a click target, so it is looked up once and
		// then cast.
		view = Utils.findRequiredView(source, R.id.submit_tv, "field 'mSubmitTv' and method 'OnClick'");
		target.mSubmitTv = Utils.castView(view, R.id.submit_tv, "field 'mSubmitTv'", AppCompatTextView.class);
		submitView = view;
		view.setOnClickListener(new SubmitClickListener(this, target));
		view = Utils.findRequiredView(source, R.id.close_iv, "method 'OnClick'");
		closeView = view;
		view.setOnClickListener(new CloseClickListener(this, target));
		// The editor is never stored in a dialog field. It is only kept here so its watcher can be
		// removed later.
		view = Utils.findRequiredView(source, R.id.editor_et, "method 'OnRemarksTextChanged'");
		editorView = view;
		editorTextWatcher = new RemarksTextWatcher(this, target);
		((TextView) view).addTextChangedListener(editorTextWatcher);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		ChargeFeedbackDialog target = this.target;
		// A second call throws, since target is cleared the first time.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.mReasonRg = null;
		target.mLookAroundRb = null;
		target.mNotSuitRb = null;
		target.mUnbalanceRb = null;
		target.mWalletErrorRb = null;
		target.mNotRegisterRb = null;
		target.mPayLaterRb = null;
		target.mSubmitTv = null;
		
		// Detaching the listeners stops these views from holding references to the dialog after
		// unbind.
		submitView.setOnClickListener(null);
		submitView = null;
		closeView.setOnClickListener(null);
		closeView = null;
		((TextView) editorView).removeTextChangedListener(editorTextWatcher);
		editorTextWatcher = null;
		editorView = null;
	}
}
