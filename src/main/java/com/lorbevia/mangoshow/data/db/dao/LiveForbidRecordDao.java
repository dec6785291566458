/*
 * Declares the Room queries for live forbid records: an insert that replaces on conflict and
 * returns the row id, removal of records whose time is strictly before a cutoff, and lookup of one
 * record by user and live id.
 */
package com.lorbevia.mangoshow.data.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lorbevia.mangoshow.data.model.LiveForbidRecord;

@Dao
public interface LiveForbidRecordDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(LiveForbidRecord liveForbidRecord);

    @Query("DELETE from live_forbid_record where time < :time")
    void deleteBefore(long time);

    @Query("SELECT * from live_forbid_record WHERE uid = :uid AND live_id = :liveId")
    LiveForbidRecord findByUidAndLiveId(long uid, long liveId);
}
