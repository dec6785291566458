package com.lorbevia.mangoshow.data.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lorbevia.mangoshow.data.model.IMSettings;

import java.util.List;

@Dao
public interface ImSettingsDao {

    /**
     * REPLACE overwrites a row with the same mId. An mId of 0 lets SQLite pick a new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(IMSettings... settings);

    @Query("SELECT * FROM im_settings")
    List<IMSettings> getAll();

    @Query("DELETE from im_settings")
    void deleteAll();

    /**
     * One row through the same insert as insertAll.
     */
    default void insert(IMSettings settings) {
        insertAll(settings);
    }
}
