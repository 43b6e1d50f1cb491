/*
 * Gives insert, query, update and delete access to a table through DatabaseHelperPresent, once
 * open() has created that helper and its writable handle. The helper names the same database file
 * and table as DatabaseHelperAbsent, so this class and DBManagerAbsent read and write the same
 * rows.
 */
package com.brinonia.kalingaplus.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class DBManagerPresent {

    private DatabaseHelperPresent databaseHelperPresent;

    private Context context;

    private SQLiteDatabase database;

    public DBManagerPresent(Context c) {
        context = c;
    }

    /**
     * Must run before any other method, since each of them uses database. It returns this so a
     * call can be chained onto the constructor.
     */
    public DBManagerPresent open() throws SQLException {
        databaseHelperPresent = new DatabaseHelperPresent(context);
        database = databaseHelperPresent.getWritableDatabase();
        return this;
    }

    public void close() {
        databaseHelperPresent.close();
    }

    public void insert(String subject,String designation, String description) {
        ContentValues contentValue = new ContentValues();
        contentValue.put(DatabaseHelperPresent.SUBJECT1, subject);
        contentValue.put(DatabaseHelperPresent.DESIGATION1, designation);
        contentValue.put(DatabaseHelperPresent.DESC1, description);
        database.insert(DatabaseHelperPresent.TABLE_NAME1, null, contentValue);
    }

    /**
     * The cursor is positioned on its first row before it is returned, and the caller must close
     * it. For an empty table it holds no row.
     */
    public Cursor fetch() {
        String[] columns = new String[]{DatabaseHelperPresent._ID1, DatabaseHelperPresent.SUBJECT1,  DatabaseHelperPresent.DESIGATION1, DatabaseHelperPresent.DESC1};
        Cursor cursor = database.query(DatabaseHelperPresent.TABLE_NAME1, columns, null, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;
    }

    /**
     * Changes subject and description only, keeping the stored designation. It returns 1 when a
     * row with that id exists and 0 when none does.
     */
    public int update(long _id, String subject,String description) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(DatabaseHelperPresent.SUBJECT1, subject);
        contentValues.put(DatabaseHelperPresent.DESC1, description);
        return database.update(DatabaseHelperPresent.TABLE_NAME1, contentValues, DatabaseHelperPresent._ID1 + " = " + _id, null);
    }

    public void delete(long _id) {
        database.delete(DatabaseHelperPresent.TABLE_NAME1, DatabaseHelperPresent._ID1 + " = ?", new String[]{String.valueOf(_id)});
    }

}
