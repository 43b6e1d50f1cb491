/*
 * Stores and edits rows of one SQLite table, using the table and column names defined in
 * DatabaseHelperAbsent. A caller must call open() first; it builds the helper and fills database,
 * and every other method relies on that handle. close() releases the connection through the
 * helper.
 */
package com.brinonia.kalingaplus.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class DBManagerAbsent {

    private DatabaseHelperAbsent databaseHelperAbsent;

    private Context context;

    private SQLiteDatabase database;

    public DBManagerAbsent(Context c) {
        context = c;
    }

    /**
     * Getting a writable database runs the helper's onCreate when the file does not yet exist.
     * Returning this lets construction and opening be chained.
     */
    public DBManagerAbsent open() throws SQLException {
        databaseHelperAbsent = new DatabaseHelperAbsent(context);
        database = databaseHelperAbsent.getWritableDatabase();
        return this;
    }

    public void close() {
        databaseHelperAbsent.close();
    }

    public void insert(String subject,String designation, String description) {
        ContentValues contentValue = new ContentValues();
        contentValue.put(DatabaseHelperAbsent.SUBJECT, subject);
        contentValue.put(DatabaseHelperAbsent.DESIGATION, designation);
        contentValue.put(DatabaseHelperAbsent.DESC, description);
        database.insert(DatabaseHelperAbsent.TABLE_NAME, null, contentValue);
    }

    /**
     * The returned cursor is already moved to its first row, or holds no row when the table is
     * empty. The caller owns the cursor and must close it.
     */
    public Cursor fetch() {
        String[] columns = new String[]{DatabaseHelperAbsent._ID, DatabaseHelperAbsent.SUBJECT,  DatabaseHelperAbsent.DESIGATION, DatabaseHelperAbsent.DESC};
        Cursor cursor = database.query(DatabaseHelperAbsent.TABLE_NAME, columns, null, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;
    }

    /**
     * Only subject and description are rewritten; the designation column keeps its value. Because
     * _id is the primary key, the returned count is 1 for an existing id and 0 otherwise.
     */
    public int update(long _id, String subject,String description) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(DatabaseHelperAbsent.SUBJECT, subject);
        contentValues.put(DatabaseHelperAbsent.DESC, description);
        return database.update(DatabaseHelperAbsent.TABLE_NAME, contentValues, DatabaseHelperAbsent._ID + " = " + _id, null);
    }

    public void delete(long _id) {
        database.delete(DatabaseHelperAbsent.TABLE_NAME, DatabaseHelperAbsent._ID + " = ?", new String[]{String.valueOf(_id)});
    }

}
