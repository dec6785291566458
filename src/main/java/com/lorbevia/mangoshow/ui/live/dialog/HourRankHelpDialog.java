/*
 * Shows the hourly rank help layout in a full-width bottom dialog, 480dp tall, which closes on the
 * back icon, a touch outside, or cancel. onCreate captures the context that onCreateDialog needs,
 * and the bindings made in onCreateDialog are released in onDestroyView.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.ui.base.BaseDialog;
import com.lorbevia.mangoshow.util.DensityUtils;

public class HourRankHelpDialog extends BaseDialog {
    private Unbinder unbinder;
    private Context context;

    public static HourRankHelpDialog newInstance() {
        HourRankHelpDialog dialog = new HourRankHelpDialog();
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreateDialog inflates the layout and builds the Dialog with this context, so it must
        // be set first.
        this.context = getContext();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dialog_hour_rank_help, null);
        // Binding attaches the back icon's click listener, which calls onBackClick.
        unbinder = ButterKnife.bind(this, dialogView);

        Dialog dialog = new Dialog(context, R.style.Live_Dialog_Fullscreen);
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // The size and placement match HourRankDialog, so the help covers it exactly.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(480));
        window.setGravity(Gravity.BOTTOM);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Dismisses with state loss allowed, so the call also works after the host has saved its
     * state.
     */
    void onBackClick(View view) {
        dismissAllowingStateLoss();
    }
}
