/*
 * Centred 300dp-wide dialog with recharge and cancel actions whose click handlers come from the
 * caller. The listeners are attached only in onCreateDialog, so they must be set before the dialog
 * is shown. Neither click dismisses the dialog here; that is left to the listeners.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.util.DensityUtils;
import com.lorbevia.mangoshow.ui.base.BaseDialog;

public class DiamondInsufficientDialog extends BaseDialog {
    private Unbinder unbinder;
    AppCompatTextView mRechargeTv;
    AppCompatTextView mCancelTv;

    private View.OnClickListener cancelListener;
    private View.OnClickListener rechargeListener;

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setRechargeListener(View.OnClickListener rechargeListener) {
        this.rechargeListener = rechargeListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View parent = View.inflate(getActivity(), R.layout.dialog_diamond_not_enough, null);

        unbinder = ButterKnife.bind(this, parent);

        Dialog dialog = new Dialog(getContext(), R.style.CenterDialog);
        dialog.setContentView(parent);
        //noinspection ConstantConditions
        dialog.getWindow().setLayout(DensityUtils.dp(300), ViewGroup.LayoutParams.WRAP_CONTENT);

        // A listener still null at this point leaves the view with no click handler.
        mRechargeTv.setOnClickListener(rechargeListener);
        mCancelTv.setOnClickListener(cancelListener);

        return dialog;
    }

    @Override
    public void onDestroyView() {
        // Views are unbound after the superclass tears down the view; unbinder is checked because
        // it stays null if onCreateDialog never ran.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
