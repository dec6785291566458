/*
 * A Room table row in live_forbid_record that stores a live id, a user id and a time; it is
 * neither Parcelable nor annotated for Gson.
 */
package com.lorbevia.mangoshow.data.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "live_forbid_record")
public class LiveForbidRecord {

    /**
     * Because of autoGenerate, Room treats 0 as unset on insert and assigns a new key.
     */
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    private long mId;
    @ColumnInfo(name = "live_id")
    private long mLiveId;
    @ColumnInfo(name = "uid")
    private long mUid;
    /**
     * Stored as a raw long, with no unit or conversion applied here.
     */
    @ColumnInfo(name = "time")
    private long mTime;

    public long getId() {
        return mId;
    }

    public long getLiveId() {
        return mLiveId;
    }

    public long getTime() {
        return mTime;
    }

    public long getUid() {
        return mUid;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setLiveId(long liveId) {
        mLiveId = liveId;
    }

    public void setTime(long time) {
        mTime = time;
    }

    public void setUid(long uid) {
        mUid = uid;
    }
}
