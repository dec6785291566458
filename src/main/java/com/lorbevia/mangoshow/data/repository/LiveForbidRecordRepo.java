/*
 * Thin wrapper over the database DAO for forbid records. Lookups are by user id and live id, save
 * returns the DAO's insert result, and deleteExpires passes its time straight to the DAO's
 * deleteBefore.
 */
package com.lorbevia.mangoshow.data.repository;

import com.lorbevia.mangoshow.data.db.AppDatabase;
import com.lorbevia.mangoshow.data.db.dao.LiveForbidRecordDao;
import com.lorbevia.mangoshow.data.model.LiveForbidRecord;

public class LiveForbidRecordRepo {

    private LiveForbidRecordDao mDao;

    public LiveForbidRecordRepo() {
        mDao = AppDatabase.getInstance().getLiveForbidRecordDao();
    }

    public void deleteExpires(long endTime) {
        mDao.deleteBefore(endTime);
    }

    public LiveForbidRecord load(long uid, long liveId) {
        return mDao.findByUidAndLiveId(uid, liveId);
    }

    public long save(LiveForbidRecord record) {
        return mDao.insert(record);
    }
}
