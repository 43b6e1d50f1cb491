/*
 * Creates and versions the SQLite database that DBManagerPresent uses. Its file name, table name
 * and columns match DatabaseHelperAbsent, so whichever helper opens the file first runs onCreate,
 * and the other finds the table already there.
 */
package com.brinonia.kalingaplus.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelperPresent extends SQLiteOpenHelper {

    // Table Name
    public static final String TABLE_NAME1 = "COUNTRIES";
    // Table columns
    public static final String _ID1 = "_id";
    public static final String SUBJECT1 = "subject";
    public static final String DESIGATION1 = "designtion";
    public static final String DESC1 = "description";

    // Database Information
    static final String DB_NAME = "JOURNALDEV_COUNTRIES.DB";

    // database version
    static final int DB_VERSION = 1;

    // Creating table query
    private static final String CREATE_TABLE = "create table " + TABLE_NAME1 + "(" + _ID1 +
            " INTEGER PRIMARY KEY AUTOINCREMENT, " + SUBJECT1 + " TEXT NOT NULL, " + DESIGATION1 + " TEXT NOT NULL, " + DESC1+ " TEXT);";

    /**
     * Opens DB_NAME at DB_VERSION. A higher version on the next open leads Android to call
     * onUpgrade.
     */
    public DatabaseHelperPresent(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade empties the table, because it is dropped and then built again by onCreate.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME1);
        onCreate(db);
    }
}
