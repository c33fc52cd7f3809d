/*
 * Tells whether a SQLite table has a column by reading the column names of an empty result set.
 */
package com.renlara.sdk.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class SQLiteUtil {

    /**
     * Whether the table has that column.
     */
    public static boolean checkColumnExists(SQLiteDatabase db, String table, String column) {
        // The limit "0" returns no rows but still carries the column names, so no data is read; a
        // table that does not exist makes the query throw.
        Cursor cursor = db.query(table, null, null, null, null, null, null, "0");
        try {
            return cursor.getColumnIndex(column) != -1;
        } finally {
            cursor.close();
        }
    }
}
