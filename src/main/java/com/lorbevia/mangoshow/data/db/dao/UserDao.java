/*
 * Declares Room access to the user table: read all users, insert or replace a batch, clear the
 * table, and update one user, where a conflict replaces the existing row.
 */
package com.lorbevia.mangoshow.data.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.lorbevia.mangoshow.data.model.User;

import java.util.List;

@Dao
public interface UserDao {
    @Query("SELECT * FROM user")
    List<User> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(User... users);

    @Query("DELETE from user")
    void deleteAll();

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(User user);
}
