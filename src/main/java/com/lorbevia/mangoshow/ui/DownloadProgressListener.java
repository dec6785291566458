/*
 * Forwards download callbacks from the APK downloader to the activity's download dialog. It
 * re-reads the dialog from the activity on every call, so it always targets the current one, and
 * it ignores callbacks while that dialog is null or not attached.
 */
package com.lorbevia.mangoshow.ui;

import com.lorbevia.mangoshow.loader.ApkDownloader;

class DownloadProgressListener implements ApkDownloader.DownloadListener {

    final MainActivity activity;

    DownloadProgressListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (activity.apkDownloadDialog != null && activity.apkDownloadDialog.isAdded()) {
            activity.apkDownloadDialog.setProgress(100);
            // A forced update keeps the dialog open at 100%. Only an optional update dismisses it,
            // allowing state loss so the dismissal still goes through after the activity has saved
            // its state.
            if (!activity.versionInfo.isForce()) {
                activity.apkDownloadDialog.dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void onPending() {
        if (activity.apkDownloadDialog != null && activity.apkDownloadDialog.isAdded()) {
            activity.apkDownloadDialog.showPending();
        }
    }

    @Override
    public void onFailed() {
        if (activity.apkDownloadDialog != null && activity.apkDownloadDialog.isAdded()) {
            activity.apkDownloadDialog.showFailed();
        }
    }

    @Override
    public void onPaused() {
        if (activity.apkDownloadDialog != null && activity.apkDownloadDialog.isAdded()) {
            activity.apkDownloadDialog.showPaused();
        }
    }

    @Override
    public void onProgress(int progress) {
        if (activity.apkDownloadDialog != null && activity.apkDownloadDialog.isAdded()) {
            activity.apkDownloadDialog.showDownloading();
            activity.apkDownloadDialog.setProgress(progress);
        }
    }
}
