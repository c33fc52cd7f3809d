/*
 * Upgrade steps must run in order: rename, then the new tables are created, then moveData, then
 * drop. All of them work over the same four tables, and a table with no _old copy is skipped when
 * data is moved.
 */
package com.renlara.sdk.db.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.renlara.sdk.utils.SQLiteUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries an older database's tables over on upgrade: they are renamed aside, onCreate makes the
 * new ones, the columns both share are copied, and the old tables are dropped.
 */
public class OldSQLHelper {

    private static final String[] TABLES = {UserDataBaseHelper.USER_TABLE, UserDataBaseHelper.ORDER_TABLE,
            UserDataBaseHelper.CONSUME_TABLE, UserDataBaseHelper.WEB_ORDER_TABLE};
    private static final String OLD = "_old";

    public static void rename(SQLiteDatabase db) {
        for (String table : TABLES) {
            // Only tables that exist are renamed, so a database missing some tables still
            // upgrades.
            if (exists(db, table)) {
                db.execSQL("ALTER TABLE " + table + " RENAME TO " + table + OLD);
            }
        }
    }

    public static void moveData(SQLiteDatabase db) {
        for (String table : TABLES) {
            if (!exists(db, table + OLD)) {
                continue;
            }
            List<String> shared = new ArrayList<>();
            // The limit "0" returns no rows, only the old table's column names.
            Cursor cursor = db.query(table + OLD, null, null, null, null, null, null, "0");
            for (String column : cursor.getColumnNames()) {
                // Columns the new table no longer has are left out, so the INSERT does not fail on
                // them.
                if (SQLiteUtil.checkColumnExists(db, table, column)) {
                    shared.add(column);
                }
            }
            cursor.close();
            String columns = TextUtils.join(",", shared);
            // Suppose user_table_old has userId, userName and oldCol, and the new table lacks
            // oldCol. The statement then copies only userId and userName.
            db.execSQL("INSERT INTO " + table + " (" + columns + ") SELECT " + columns + " FROM " + table + OLD);
        }
    }

    public static void drop(SQLiteDatabase db) {
        for (String table : TABLES) {
            // IF EXISTS lets drop run even for tables that rename skipped.
            db.execSQL("DROP TABLE IF EXISTS " + table + OLD);
        }
    }

    private static boolean exists(SQLiteDatabase db, String table) {
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[]{table});
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }
}
