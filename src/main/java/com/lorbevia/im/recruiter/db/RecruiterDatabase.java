/*
 * Declares the single-table database for literal resources and hands out one process-wide instance
 * built from the application context.
 */
package com.lorbevia.im.recruiter.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = LiteralResource.class, version = 1, exportSchema = false)
public abstract class RecruiterDatabase extends RoomDatabase {
    public abstract LiteralResourceDao getLiteralResourceDao();

    private static RecruiterDatabase instance;

    public static RecruiterDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (RecruiterDatabase.class) {
                if (instance == null) {
                    // A double-checked lock builds the database once. The application context
                    // keeps an activity from being held, and allowMainThreadQueries lets DAO calls
                    // run on the UI thread.
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            RecruiterDatabase.class, "resource_recruiter.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }

        return instance;
    }
}
