/*
 * Builds a small progress dialog in code and lets callers push a download state and a percentage
 * into it at any time. Each setter stores its value in a field and then calls render, which copies
 * those fields into the three views. render does nothing until onCreateDialog has built the views,
 * and onCreateDialog calls it once at the end. The force flag travels in the arguments bundle so
 * it is read back when the dialog is created.
 */
package com.lorbevia.mangoshow.ui.version;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.ui.base.BaseDialog;
import com.lorbevia.mangoshow.util.DensityUtils;

/**
 * Shows the state and percentage of the APK download. A forced update cannot be dismissed by the
 * user. State calls made before the views exist are kept and shown once they do.
 */
public class ApkDownloadDialog extends BaseDialog {

    private TextView stateTv;
    private ProgressBar progressBar;
    private TextView percentTv;
    /**
     * Starts as pending, so a dialog shown before any state call reads as pending at 0%.
     */
    private int stateRes = R.string.apk_download_pending;
    private int progress;

    public static ApkDownloadDialog newInstance(boolean isForceUpdate) {
        Bundle args = new Bundle();
        args.putBoolean("force_update", isForceUpdate);
        ApkDownloadDialog dialog = new ApkDownloadDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Missing arguments count as a normal update that the user can dismiss.
        boolean force = getArguments() != null && getArguments().getBoolean("force_update");
        int padding = DensityUtils.dp(20);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        stateTv = new TextView(getContext());
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        // A max of 100 matches setProgress taking a percentage, so the value is passed through
        // unscaled.
        progressBar.setMax(100);
        percentTv = new TextView(getContext());
        percentTv.setGravity(Gravity.END);
        root.addView(stateTv);
        root.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp(24)));
        root.addView(percentTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Dialog dialog = new Dialog(getContext(), R.style.Dialog_Custom);
        dialog.setContentView(root);
        dialog.getWindow().setLayout(DensityUtils.dp(300), ViewGroup.LayoutParams.WRAP_CONTENT);
        // A forced update turns off both ways to cancel: the fragment's cancelable flag and taps
        // outside the window.
        setCancelable(!force);
        dialog.setCanceledOnTouchOutside(!force);
        // Needed here because setters called before this point only stored their values.
        render();
        return dialog;
    }

    public void showPending() {
        setState(R.string.apk_download_pending);
    }

    public void showDownloading() {
        setState(R.string.apk_download_downloading);
    }

    /**
     * Shows the downloading state, as showDownloading does.
     */
    public void showProgress() {
        showDownloading();
    }

    public void showPaused() {
        setState(R.string.apk_download_paused);
    }

    public void showFailed() {
        setState(R.string.apk_download_failed);
    }

    /**
     * progress is a percentage, 0 to 100.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        render();
    }

    private void setState(int stateRes) {
        this.stateRes = stateRes;
        render();
    }

    private void render() {
        // stateTv is null until onCreateDialog runs; all three views are built together, so this
        // one check guards them all.
        if (stateTv == null) {
            return;
        }
        stateTv.setText(stateRes);
        progressBar.setProgress(progress);
        // The text shows the raw value, so 42 becomes "42%".
        percentTv.setText(progress + "%");
    }
}
