/*
 * Adapts a SQLCipher SQLiteProgram to the androidx SupportSQLiteProgram interface by forwarding
 * each binding, clearing and closing call unchanged to the wrapped program.
 */
package com.lorbevia.mangoshow.saferoom;

import androidx.sqlite.db.SupportSQLiteProgram;

import net.sqlcipher.database.SQLiteProgram;

class ProgramWrapper implements SupportSQLiteProgram {
    /**
     * Every call goes to this one program, which is never replaced after construction.
     */
    private final SQLiteProgram program;

    ProgramWrapper(SQLiteProgram program) {
        this.program = program;
    }

    /**
     * Indices pass through as given, so they follow SQLite's one-based parameter numbering.
     */
    @Override
    public void bindBlob(int index, byte[] value) {
        program.bindBlob(index, value);
    }

    @Override
    public void bindDouble(int index, double value) {
        program.bindDouble(index, value);
    }

    @Override
    public void bindLong(int index, long value) {
        program.bindLong(index, value);
    }

    @Override
    public void bindNull(int index) {
        program.bindNull(index);
    }

    @Override
    public void bindString(int index, String value) {
        program.bindString(index, value);
    }

    @Override
    public void clearBindings() {
        program.clearBindings();
    }

    @Override
    public void close() {
        program.close();
    }
}
