/*
 * Records which uid was muted in which live room and answers whether such a record exists. Saves
 * and purges run one at a time on a single background thread, while hadForbidden() reads
 * synchronously on the caller's thread. A check made right after save() can therefore miss a
 * record that is still queued.
 */
package com.lorbevia.mangoshow.data.model.manager;

import com.lorbevia.mangoshow.data.model.LiveForbidRecord;
import com.lorbevia.mangoshow.data.repository.LiveForbidRecordRepo;
import com.lorbevia.mangoshow.util.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 直播间禁言记录管理
 */
public class LiveForbidRecordManager {
    private static final String TAG = "LiveForbidRecordManager";

    private LiveForbidRecordRepo mRepo;
    private ExecutorService mExecutorService;

    public LiveForbidRecordManager() {
        mRepo = new LiveForbidRecordRepo();
        // One thread, so deletes and saves run in submission order and never overlap.
        mExecutorService = Executors.newFixedThreadPool(1);
    }

    public void deleteExpire() {
        mExecutorService.submit(() -> {
            try {
                // 259200000 ms is 72 hours, so records older than three days before now are
                // purged.
                long expireBefore = System.currentTimeMillis() - 259200000;
                mRepo.deleteExpires(expireBefore);
            } catch (Exception e) {
                Logger.error(TAG, e.getMessage());
            }
        });
    }

    public void save(long uid, long liveId) {
        mExecutorService.submit(() -> {
            LiveForbidRecord record = new LiveForbidRecord();
            record.setUid(uid);
            record.setLiveId(liveId);
            record.setTime(System.currentTimeMillis());
            try {
                mRepo.save(record);
            } catch (Exception e) {
                Logger.error(TAG, e.getMessage());
            }
        });
    }

    /**
     * True when the repository returns any record for this uid and live id pair.
     */
    public boolean hadForbidden(long uid, long liveId) {
        return mRepo.load(uid,liveId) != null;
    }
}
