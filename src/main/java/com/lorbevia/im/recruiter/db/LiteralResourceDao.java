/*
 * Declares the Room queries for localized text rows: lookup of one row by language, region and
 * resource id, and batch upsert.
 */
package com.lorbevia.im.recruiter.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

@Dao
public interface LiteralResourceDao {
    @Query("SELECT * FROM literal_resource WHERE lang = :lang AND region = :region AND resource_id = :resId LIMIT 1")
    LiteralResource findResource(String lang, String region, String resId);

    /**
     * Rows whose key already exists replace the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertResources(LiteralResource... resource);
}
