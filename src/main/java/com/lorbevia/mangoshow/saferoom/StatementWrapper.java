/*
 * Lets a SQLCipher SQLiteStatement serve as a SupportSQLiteStatement: bindings use the inherited
 * forwarding, and the execute and simple-query calls go straight to the statement.
 */
package com.lorbevia.mangoshow.saferoom;

import androidx.sqlite.db.SupportSQLiteStatement;

import net.sqlcipher.database.SQLiteStatement;

class StatementWrapper extends ProgramWrapper implements SupportSQLiteStatement {
    /**
     * This is the same object as the superclass's program, kept with its narrower type so the
     * statement methods need no cast.
     */
    private final SQLiteStatement statement;

    StatementWrapper(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    @Override
    public void execute() {
        statement.execute();
    }

    @Override
    public long executeInsert() {
        return statement.executeInsert();
    }

    @Override
    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    @Override
    public long simpleQueryForLong() {
        return statement.simpleQueryForLong();
    }

    @Override
    public String simpleQueryForString() {
        return statement.simpleQueryForString();
    }
}
