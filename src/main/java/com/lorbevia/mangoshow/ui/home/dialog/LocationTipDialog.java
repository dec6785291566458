/*
 * Shows a centered two-button prompt from dialog_location_tip that cannot be closed by back,
 * outside taps or cancel. LocationTipDialog_ViewBinding wires both buttons to onViewClicked.
 * onViewClicked reports the choice to the listener given through setListener, true for confirm and
 * false for cancel.
 */
package com.lorbevia.mangoshow.ui.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.ui.base.BaseDialog;
import com.lorbevia.mangoshow.ui.dialog.ListenerDialog;

public class LocationTipDialog extends BaseDialog {

    private Unbinder unbinder;
    /**
     * Set only by setListener; if it is null when a button is pressed, the click has no effect.
     */
    private OnTipResultListener listener;

    public interface OnTipResultListener {
        void onResult(boolean confirm);
    }

    public static LocationTipDialog newInstance() {
        return new LocationTipDialog();
    }

    public void setListener(OnTipResultListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context ctx = getContext();
        View view = View.inflate(ctx, R.layout.dialog_location_tip, null);
        unbinder = ButterKnife.bind(this, view);
        Dialog dialog = new ListenerDialog(ctx, R.style.FullScreenDialogFragmentTheme);
        dialog.setContentView(view);
        // With cancel and outside touches disabled and back swallowed below, the buttons are the
        // only way to respond.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Swallow the back key.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        Window window = dialog.getWindow();
        // WRAP_CONTENT with center gravity sizes the window to its layout instead of filling the
        // screen, despite the full-screen theme.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Only reports the choice and does not dismiss the dialog; ids other than the two buttons fall
     * through the switch with no effect.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                if(listener != null){
                    listener.onResult(false);
                }
                break;
            case R.id.btn_confirm:
                if(listener != null){
                    listener.onResult(true);
                }
                break;
        }
    }
}
