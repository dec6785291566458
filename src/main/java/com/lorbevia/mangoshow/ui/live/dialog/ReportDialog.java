/*
 * Lets the user report a target id by picking one of five reasons, typing remarks, or both, then
 * sends them through MiscViewModel.reportUser. onCreate reads the id from the arguments and gets a
 * fragment-scoped view model. onCreateDialog inflates and binds the views, then listens to the
 * radio group. Changes to the checked reason and edits to the remarks both feed
 * updateSubmitEnabled. The submit click sends the report, then closes the dialog and toasts the
 * server's message once the result arrives.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.analytics.Analytics;
import com.lorbevia.mangoshow.analytics.AnalyticsEvent;
import com.lorbevia.mangoshow.data.model.ReportType;
import com.lorbevia.mangoshow.util.ToastUtil;
import com.lorbevia.mangoshow.util.DensityUtils;
import com.lorbevia.mangoshow.ui.base.BaseDialog;
import com.lorbevia.mangoshow.vm.MiscViewModel;

public class ReportDialog extends BaseDialog {
    RadioGroup mReasonRg;
    RadioButton mAbuseRb;
    RadioButton mAdsRb;
    RadioButton mPornographicRb;
    RadioButton mReligionRb;
    RadioButton mViolentRb;
    AppCompatTextView mSubmitTv;

    private Unbinder unbinder;
    private MiscViewModel miscViewModel;

    /**
     * Stays 0 when the fragment has no arguments bundle.
     */
    private long targetId;
    /**
     * Null until the first text change; TextUtils.isEmpty treats null and "" alike, so both count
     * as no remarks.
     */
    private String remarks;

    /**
     * The id is stored under "tid", the key onCreate reads back.
     */
    public static ReportDialog newInstance(long targetId) {
        Bundle args = new Bundle();
        args.putLong("tid", targetId);
        ReportDialog fragment = new ReportDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reached through the binding's debounced listeners. Radio button clicks only log analytics
     * here, because the checked state is handled by the RadioGroup listener. Submit sends the
     * report first and logs afterwards.
     */
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rb_abuse:
                Analytics.getInstance().trackEvent(AnalyticsEvent.LIVE_ROOM_PROFILE_REPORT_OPTION_CHEAT);
                break;
            case R.id.rb_ads:
                Analytics.getInstance().trackEvent(AnalyticsEvent.LIVE_ROOM_PROFILE_REPORT_OPTION_ADS);
                break;
            case R.id.rb_pornographic:
                Analytics.getInstance().trackEvent(AnalyticsEvent.LIVE_ROOM_PROFILE_REPORT_OPTION_PO);
                break;
            case R.id.rb_religion:
                Analytics.getInstance().trackEvent(AnalyticsEvent.LIVE_ROOM_PROFILE_REPORT_OPTION_PI);
                break;
            case R.id.rb_violent:
                Analytics.getInstance().trackEvent(AnalyticsEvent.LIVE_ROOM_PROFILE_REPORT_OPTION_VI);
                break;
            case R.id.tv_submit:
                submitReport();
                Analytics.getInstance().trackEvent(AnalyticsEvent.LIVE_ROOM_PROFILE_REPORT_SUBMIT);
                break;
            default:
                break;
        }
    }

    /**
     * Called on every edit of the remarks field. Only the text is used; the int arguments are
     * ignored.
     */
    void OnRemarksTextChanged(CharSequence text, int start, int count, int after) {
        remarks = text.toString();
        updateSubmitEnabled();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            targetId = bundle.getLong("tid");
        }
        miscViewModel = ViewModelProviders.of(this).get(MiscViewModel.class);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_report, null);
        // Binding has to happen before the listener below is set on mReasonRg, which is null until
        // bind fills it.
        unbinder = ButterKnife.bind(this, view);

        Dialog dialog = new Dialog(getContext(), R.style.CenterDialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        // The width is a fixed 305 dp, converted to pixels; the height follows the content.
        window.setLayout(DensityUtils.dp2px(305), WindowManager.LayoutParams.WRAP_CONTENT);

        // Re-evaluate the submit button whenever the checked reason changes, including a change to
        // no selection.
        mReasonRg.setOnCheckedChangeListener((group, checkedId) -> updateSubmitEnabled());
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder is null if onCreateDialog never ran. After unbind, the view fields are
        // null, so no view code may run past this point.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    // Submitting needs either a chosen reason or some remarks
    private void updateSubmitEnabled() {
        // RadioGroup reports -1 when nothing is checked. For example, no reason plus remarks
        // "spam" gives enabled; no reason plus "" gives disabled.
        boolean enabled = mReasonRg.getCheckedRadioButtonId() != -1 || !TextUtils.isEmpty(remarks);
        mSubmitTv.setEnabled(enabled);
    }

    /**
     * Returns the visible label of the checked button, or null when none is checked. In that case
     * only the remarks go to the server.
     */
    private String getReportReason() {
        String reason;
        switch (mReasonRg.getCheckedRadioButtonId()) {
            case R.id.rb_abuse:
                reason = mAbuseRb.getText().toString();
                break;
            case R.id.rb_ads:
                reason = mAdsRb.getText().toString();
                break;
            case R.id.rb_pornographic:
                reason = mPornographicRb.getText().toString();
                break;
            case R.id.rb_religion:
                reason = mReligionRb.getText().toString();
                break;
            case R.id.rb_violent:
                reason = mViolentRb.getText().toString();
                break;
            default:
                reason = null;
                break;
        }
        return reason;
    }

    private void submitReport() {
        // Each submit click starts a new request and observation bound to this fragment's
        // lifecycle. A response dismisses the dialog, then shows its message.
        miscViewModel.reportUser(targetId, ReportType.user,
                getReportReason(),
                remarks)
                .observe(this, response -> {
                    dismissAllowingStateLoss();
                    ToastUtil.showShortText(getContext(), response.getMessage());
                });
    }
}
