/*
 * Shows a feedback dialog where the user picks a reason from six radio buttons and can type
 * remarks. Submit is enabled once either input is present. ButterKnife binds the views and the
 * click and text listeners onto the fields and methods below. onCreateDialog must run before any
 * listener fires, and onDestroyView unbinds them. Submitting sends the reason label and remarks
 * through MiscViewModel, then dismisses the dialog and toasts the server message.
 */
package com.lorbevia.mangoshow.ui.me.wallet.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.ReportType;
import com.lorbevia.mangoshow.ui.base.BaseDialog;
import com.lorbevia.mangoshow.util.ToastUtil;
import com.lorbevia.mangoshow.util.DensityUtils;
import com.lorbevia.mangoshow.vm.MiscViewModel;

public class ChargeFeedbackDialog extends BaseDialog {
	/**
	 * These fields are filled by the generated binding and set back to null on unbind, so they are
	 * only usable between onCreateDialog and onDestroyView.
	 */
	@SuppressWarnings("WeakerAccess")
	RadioGroup mReasonRg;
	
	@SuppressWarnings("WeakerAccess")
	RadioButton mLookAroundRb;
	
	@SuppressWarnings("WeakerAccess")
	RadioButton mNotSuitRb;
	
	@SuppressWarnings("WeakerAccess")
	RadioButton mUnbalanceRb;
	
	@SuppressWarnings("WeakerAccess")
	RadioButton mWalletErrorRb;
	
	@SuppressWarnings("WeakerAccess")
	RadioButton mNotRegisterRb;
	
	@SuppressWarnings("WeakerAccess")
	RadioButton mPayLaterRb;
	
	@SuppressWarnings("WeakerAccess")
	AppCompatTextView mSubmitTv;
	
	private Unbinder unbinder;
	
	private MiscViewModel viewModel;
	/**
	 * Remains null until the remarks field first changes, and is sent as null if the user never
	 * types.
	 */
	private String remarks;
	
	private void updateSubmitState() {
		// A checked id of -1 means no radio button is selected. This runs only after a selection
		// or text change, so the initial enabled state comes from the layout.
		boolean enable = mReasonRg.getCheckedRadioButtonId() != -1 || !TextUtils.isEmpty(remarks);
		mSubmitTv.setEnabled(enable);
	}
	
	private String getSelectedReason() {
		String reason = null;
		// The reason sent is the button's displayed label, so it follows the app's language. With
		// nothing checked, null is returned.
		switch (mReasonRg.getCheckedRadioButtonId()) {
		case R.id.look_around_rb:
			reason = mLookAroundRb.getText().toString();
			break;
		case R.id.not_suit_rb:
			reason = mNotSuitRb.getText().toString();
			break;
		case R.id.unbalance_rb:
			reason = mUnbalanceRb.getText().toString();
			break;
		case R.id.wallet_error_rb:
			reason = mWalletErrorRb.getText().toString();
			break;
		case R.id.not_register_rb:
			reason = mNotRegisterRb.getText().toString();
			break;
		case R.id.pay_later_rb:
			reason = mPayLaterRb.getText().toString();
			break;
		}
		return reason;
	}
	
	public static ChargeFeedbackDialog newInstance() {
		return new ChargeFeedbackDialog();
	}
	
	/**
	 * Reached through the debounced listeners that the binding attaches to the submit and close
	 * views.
	 */
	void OnClick(View view) {
		switch (view.getId()) {
		case R.id.close_iv:
			dismissAllowingStateLoss();
			break;
		case R.id.submit_tv:
			submitFeedback();
			break;
		default:
			break;
		}
	}
	
	void OnRemarksTextChanged(CharSequence text, int start, int before, int count) {
		remarks = text.toString();
		updateSubmitState();
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The view model is scoped to this dialog, so it lives as long as the fragment.
		viewModel = ViewModelProviders.of(this).get(MiscViewModel.class);
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		@SuppressLint("InflateParams")
		View contentView = View.inflate(getActivity(), R.layout.dialog_charge_feedback, null);
		// Binding has to come first, because mReasonRg is still null until ButterKnife fills it.
		unbinder = ButterKnife.bind(this, contentView);
		
		Dialog dialog = new Dialog(getContext(), R.style.SignUpDialogTheme);
		dialog.setContentView(contentView);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		
		// The width is fixed at 305dp converted to pixels, and the height wraps the content.
		dialog.getWindow().setLayout(DensityUtils.dpToPx(305), ViewGroup.LayoutParams.WRAP_CONTENT);
		
		mReasonRg.setOnCheckedChangeListener((group, checkedId) -> updateSubmitState());
		
		return dialog;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The unbinder is null if onCreateDialog never ran.
		if (unbinder != null) {
			unbinder.unbind();
		}
	}
	
	private void submitFeedback() {
		String reason = getSelectedReason();
		// The dialog is the lifecycle owner, so the response is delivered only while it is active.
		// The dialog is dismissed before the toast shows the returned message.
		viewModel.sendChargeFeedback(ReportType.user, reason, remarks).observe(this, response -> {
			dismissAllowingStateLoss();
			ToastUtil.showShortText(getContext(), response.getMessage());
		});
	}
}
