/*
 * Relays SQLCipher corruption reports to a SupportSQLiteOpenHelper callback, handing it the
 * DatabaseHandle held in slot zero of an array supplied by the creator.
 */
package com.lorbevia.mangoshow.saferoom;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import net.sqlcipher.DatabaseErrorHandler;
import net.sqlcipher.database.SQLiteDatabase;

class CorruptionHandler implements DatabaseErrorHandler {
    final SupportSQLiteOpenHelper.Callback callback;
    final DatabaseHandle[] databases;

    CorruptionHandler(DatabaseHandle[] mDbRef, SupportSQLiteOpenHelper.Callback callback) {
        this.databases = mDbRef;
        this.callback = callback;
    }

    @Override
    public void onCorruption(SQLiteDatabase dbObj) {
        // The SQLCipher database argument is ignored; while slot zero is null, the callback is
        // skipped.
        DatabaseHandle db = databases[0];
        if (db != null) {
            callback.onCorruption(db);
        }
    }
}
