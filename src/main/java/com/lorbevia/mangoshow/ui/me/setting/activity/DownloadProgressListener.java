/*
 * Relays download state from ApkDownloader to the settings screen's ApkDownloadDialog, reading the
 * package-private apkDownloadDialog and versionInfo fields of SettingActivity. Each callback first
 * checks that the dialog exists and is currently added, so events that arrive before it is shown
 * or after it is dismissed are dropped.
 */
package com.lorbevia.mangoshow.ui.me.setting.activity;

import com.lorbevia.mangoshow.loader.ApkDownloader;

class DownloadProgressListener implements ApkDownloader.DownloadListener {
    final SettingActivity activity;
    
    DownloadProgressListener(final SettingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSuccess() {
        if (this.activity.apkDownloadDialog != null && this.activity.apkDownloadDialog.isAdded()) {
            // Success pins the bar at 100 even if the last onProgress value was lower.
            this.activity.apkDownloadDialog.setProgress(100);
            // A forced update keeps the dialog open
            if (!this.activity.versionInfo.isForce()) {
                this.activity.apkDownloadDialog.dismissAllowingStateLoss();
            }
        }
    }
    
    @Override
    public void onPending() {
        if (this.activity.apkDownloadDialog != null && this.activity.apkDownloadDialog.isAdded()) {
            this.activity.apkDownloadDialog.showPending();
        }
    }
    
    @Override
    public void onFailed() {
        if (this.activity.apkDownloadDialog != null && this.activity.apkDownloadDialog.isAdded()) {
            this.activity.apkDownloadDialog.showFailed();
        }
    }
    
    @Override
    public void onPaused() {
        if (this.activity.apkDownloadDialog != null && this.activity.apkDownloadDialog.isAdded()) {
            this.activity.apkDownloadDialog.showPaused();
        }
    }
    
    @Override
    public void onProgress(final int progress) {
        if (this.activity.apkDownloadDialog != null && this.activity.apkDownloadDialog.isAdded()) {
            // showProgress is called on every update, before setProgress, so a dialog that last
            // showed the pending, paused or failed state goes back to showing progress once
            // updates resume.
            this.activity.apkDownloadDialog.showProgress();
            this.activity.apkDownloadDialog.setProgress(progress);
        }
    }
}
