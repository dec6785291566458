/*
 * Shows a full-screen reward dialog whose text is either a caller-supplied tips string or a
 * formatted diamond amount. Each factory method stores one value in the fragment arguments, and
 * onCreate reads both keys back. onCreateDialog inflates the layout, binds mRewardTv and the OK
 * button through ButterKnife, then picks the text. Tapping OK reaches onOkClick through
 * FirstChargeRewardDialog_ViewBinding and dismisses the dialog.
 */
package com.lorbevia.mangoshow.ui.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.ui.base.BaseDialog;

public class FirstChargeRewardDialog extends BaseDialog {

    private Unbinder unbinder;
    AppCompatTextView mRewardTv;
    private long diamonds;
    private String tips;

    /**
     * Leaves "tips" unset, so onCreate reads it as null and the dialog shows the diamond text.
     */
    public static FirstChargeRewardDialog createWithDiamonds(long diamonds) {
        Bundle args = new Bundle();
        args.putLong("diamonds", diamonds);
        FirstChargeRewardDialog fragment = new FirstChargeRewardDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Leaves "diamonds" unset, so onCreate reads it as 0.
     */
    public static FirstChargeRewardDialog createWithTips(String tips) {
        Bundle args = new Bundle();
        args.putString("tips", tips);
        FirstChargeRewardDialog fragment = new FirstChargeRewardDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are set only by the two factories, so the dialog must be built through one of
        // them.
        Bundle args = getArguments();
        diamonds = args.getLong("diamonds");
        tips = args.getString("tips");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context ctx = getContext();
        View view = View.inflate(ctx, R.layout.dialog_first_charge_reward, null);
        unbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(ctx, R.style.FullScreenDialogFragmentTheme);
        dialog.setContentView(view);
        // Show the given tips text if any, otherwise the diamond amount.
        if (TextUtils.isEmpty(tips)){
            // Example: createWithDiamonds(50) leaves tips null, so 50 is formatted into
            // first_reward_tips; createWithTips("") also lands here, with diamonds 0.
            mRewardTv.setText(String.format(getString(R.string.first_reward_tips),diamonds));
        }else{
            mRewardTv.setText(tips);
        }
        return dialog;
    }

    @Override
    public void onDestroyView() {
        // Unbinding clears mRewardTv and the OK click listener before the fragment's view is torn
        // down.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    public void onOkClick(View view) {
        dismissAllowingStateLoss();
    }
}
