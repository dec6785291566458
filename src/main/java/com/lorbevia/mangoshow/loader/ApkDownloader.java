/*
 * Downloads an APK through the system DownloadManager, polls its status once a second on a Timer
 * thread, passes each state to a DownloadListener on the main thread, and opens the package
 * installer when the download succeeds. startDownload takes the file name from the URL's last path
 * segment, deletes any earlier file with that name, enqueues the request and schedules this object
 * as the polling task. run then reads the row for the stored task id until the download succeeds,
 * fails or disappears. deleteDownloadedFile and installApk both find the file by the same
 * fileName: through MediaStore under scoped storage, otherwise as a path in the public Downloads
 * directory.
 */
package com.lorbevia.mangoshow.loader;

import android.app.DownloadManager;
import android.app.DownloadManager.Query;
import android.app.DownloadManager.Request;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.lorbevia.mangoshow.MangoShowApplication;
import com.lorbevia.mangoshow.util.FileUriUtil;
import com.lorbevia.mangoshow.util.FileUtil;
import com.lorbevia.mangoshow.util.Logger;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.HttpUrl;

/**
 * 通过系统DownloadManager下载并安装apk
 */
public class ApkDownloader extends TimerTask {

    private Context context;
    private Timer timer;
    /**
     * A Handler on the main looper; every listener callback is posted through it, so listeners run
     * on the UI thread rather than on the Timer thread.
     */
    private Handler handler;
    /**
     * The id returned by enqueue; run filters the query by it on every tick.
     */
    private long taskId;
    /**
     * One Query reused for every poll and filtered to taskId each time.
     */
    private Query query;
    /**
     * The last path segment of the download URL, e.g. a path of /apps/app-release.apk gives
     * app-release.apk; it names the destination file and the notification title, and it is the
     * display name used for MediaStore lookups.
     */
    private String fileName;
    private DownloadListener listener;
    /**
     * Set only by installApk, to the URI placed on the installer intent.
     */
    private Uri downloadUri;
    private DownloadManager downloadManager;

    public ApkDownloader() {
        context = MangoShowApplication.getInstance();
        handler = new Handler(Looper.getMainLooper());
        timer = new Timer();
        query = new Query();
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * 删除已经存在的旧包
     */
    private void deleteDownloadedFile() {
        // 分区存储时通过MediaStore查询文件的Uri再删除，否则直接删除下载目录中的文件
        if(FileUtil.isScopedStorage()){
            // Matches by display name only; when no row matches, uri is null and nothing is
            // deleted.
            Uri uri = FileUtil.findMediaStoreUri(
                    MangoShowApplication.getInstance(),
                    MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                    "_display_name= ?", new String[]{fileName});
            if (uri != null) {
                MangoShowApplication.getInstance()
                        .getContentResolver().delete(uri, null, null);
            }
        }else {
            File file = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS)
                    + File.separator + fileName);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * 安装 apk.
     */
    private void installApk() {
        // 分区存储时通过MediaStore查询安装包的Uri，否则由下载目录中的文件获取Uri
        if(FileUtil.isScopedStorage()){
            // Under scoped storage the URI comes from a MediaStore Downloads lookup by display
            // name rather than from a file path.
            downloadUri = FileUtil.findMediaStoreUri(
                    MangoShowApplication.getInstance(),
                    MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                    "_display_name= ?", new String[]{fileName});
        }else {
            File file = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS) +
                    File.separator + fileName);
            downloadUri = FileUriUtil.getUriForFile(MangoShowApplication.getInstance(), file);
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // context is the application context rather than an Activity, so starting an activity from
        // it needs FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        FileUriUtil.setIntentData(intent,
                "application/vnd.android.package-archive", downloadUri, true);
        // Called from run() on the Timer thread after onSuccess has been posted, so the installer
        // may open before or after the listener runs.
        context.startActivity(intent);
    }

    /**
     * 开始新的下载任务并启用一个定时器每秒询问一次系统已下载多少字节
     *
     * @param url      下载地址
     * @param listener 下载监听
     */
    public void startDownload(String url, DownloadListener listener) {
        // Invalid input is logged and ignored: no listener is stored, nothing is enqueued and no
        // polling starts.
        if (TextUtils.isEmpty(url) || listener == null) {
            Logger.e("ApkDownloader", "Url or listener is null.");
            return;
        }
        // HttpUrl.parse returns null for anything that is not a well-formed http or https URL, so
        // such input stops here.
        HttpUrl httpUrl = HttpUrl.parse(url);
        if(httpUrl == null){
            Logger.e("ApkDownloader", "HttpUrl is null");
            return;
        }
        // Only the path gives the name; a query string is not part of pathSegments.
        List<String> paths = httpUrl.pathSegments();
        if(paths == null || paths.isEmpty()){
            Logger.e("ApkDownloader", "paths is empty");
            return;
        }
        this.listener = listener;
        fileName = paths.get(paths.size() - 1);

        // Runs before enqueue so the new file can take exactly fileName, the name installApk later
        // looks it up by.
        deleteDownloadedFile();
        Request request = new Request(Uri.parse(url));
        request.setTitle(fileName);
        request.setMimeType("application/vnd.android.package-archive");
        // Keeps the system notification visible while downloading and after completion.
        request.setNotificationVisibility(Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        taskId = downloadManager.enqueue(request);
        // The first poll runs at once and then every 1000 ms; a TimerTask can be scheduled only
        // once, so startDownload may be called at most once per instance.
        timer.schedule(this, 0, 1000);
    }

    @Override
    public void run() {
        // Runs on the Timer thread; a null cursor skips this tick and polling goes on.
        Cursor cursor = downloadManager.query(query.setFilterById(taskId));
        if(cursor == null){return;}
        if (cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                    Logger.i("ApkDownloader", "Download paused");
                    handler.post(() -> listener.onPaused());
                    break;
                case DownloadManager.STATUS_PENDING:
                    Logger.i("ApkDownloader", "Download pending");
                    handler.post(() -> listener.onPending());
                    break;
                case DownloadManager.STATUS_RUNNING:
                    Logger.i("ApkDownloader", "Downloading");
                    // DownloadManager reports -1 while the size is unknown, so no progress is
                    // posted until totalSize is positive.
                    int totalSize = cursor.getInt(cursor
                            .getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    int bytesSoFar = cursor.getInt(cursor
                            .getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    if (totalSize > 0) {
                        // Float division keeps the fraction from truncating to 0: 512000 of
                        // 2048000 bytes gives 0.25 * 100 = 25.
                        int progress = (int) (bytesSoFar / (float) totalSize * 100);
                        handler.post(() -> listener.onProgress(progress));
                    }
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    Logger.i("ApkDownloader", "Download sucessfully");
                    // cancel() stops this task and timer.cancel() ends the Timer thread, so no
                    // poll follows a final state.
                    cancel();
                    timer.cancel();
                    handler.post(() -> listener.onSuccess());
                    installApk();
                    break;
                case DownloadManager.STATUS_FAILED:
                    Logger.e("ApkDownloader", "Download failed");
                    cancel();
                    timer.cancel();
                    handler.post(() -> listener.onFailed());
                    break;
            }
        } else {
            // No row for taskId, e.g. after the download was removed: polling stops without any
            // listener callback.
            cancel();
            timer.cancel();
        }
        cursor.close();
    }

    /**
     * Every callback arrives on the main thread through handler; onProgress receives a whole
     * percent, and onSuccess or onFailed is the last call made.
     */
    public interface DownloadListener{
        void onProgress(int progress);
        void onPaused();
        void onPending();
        void onSuccess();
        void onFailed();
    }
}
