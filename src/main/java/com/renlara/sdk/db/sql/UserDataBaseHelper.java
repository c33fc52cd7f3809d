/*
 * Keeps the SDK's local SQLite store of user accounts, purchase orders, consumption records and
 * web order transaction ids, in a file under the app's storage path. The constructor opens the
 * database once, which lets SQLiteOpenHelper run onCreate or onUpgrade, and then runs onCreate
 * itself. The handle it keeps is shared by every insert, delete, update and query wrapper. Each
 * wrapper logs the table name and forwards its arguments to SQLiteDatabase.
 */
package com.renlara.sdk.db.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renlara.sdk.common.utils_base.utils.FileUtils;
import com.renlara.sdk.common.utils_base.utils.LogUtils;
import com.renlara.sdk.utils.SQLiteUtil;

public class UserDataBaseHelper extends SQLiteOpenHelper {
    private static final String TAG = "------------" + UserDataBaseHelper.class.getSimpleName() + "-----------";
    public static final String DB_NAME = "road7_sdk_internal_v1";
    public static final int DB_VERSION = 3;

    public static final String LEVEL_TABLE = "level_table";
    public static final String USER_TABLE = "user_table";
    public static final String ORDER_TABLE = "order_table";
    public static final String CONSUME_TABLE = "consume_table";
    public static final String WEB_ORDER_TABLE = "web_order_table";

    private final String CREATE_LEVEL_TABLE = "CREATE TABLE  IF NOT EXISTS "+LEVEL_TABLE+
            "(packageName TEXT,appId INTEGER,level INTEGER,clientDate TEXT)";

    /**
     * Set only in the constructor; if opening fails it stays null for every later call.
     */
    private SQLiteDatabase db;

    public UserDataBaseHelper(Context context, String baseName, SQLiteDatabase.CursorFactory factory, int version){
        // The name passed up is a file path, not a bare name: a storage path of /s and baseName
        // user give /s/road7Internal/user.db.
        super(context,FileUtils.getStoragePath(context)+"/road7Internal/" +baseName+".db", factory, version);
        try {
            // The handle returned here is normally writable, which the insert, delete and update
            // wrappers depend on.
            this.db = getReadableDatabase();
            // getReadableDatabase may already have run onCreate or onUpgrade; calling onCreate
            // again is harmless because every table is created IF NOT EXISTS and the age and
            // verified columns are added only when SQLiteUtil.checkColumnExists finds them missing,
            // and it ensures the tables exist on a database opened at its current version.
            onCreate(db);
        } catch (Exception e) {
            // Only the message is logged, so construction still succeeds without an open database.
            LogUtils.e(e.getMessage());
        }
    }

    public UserDataBaseHelper(Context context, String baseName){
        // Defaults to DB_VERSION; an older file on disk is upgraded through onUpgrade.
        this(context, baseName, DB_VERSION);
    }

    public UserDataBaseHelper(Context context, String baseName, int version){
        this(context, baseName, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        LogUtils.d("sql create table");
        String CREATE_USER_TABLE = "CREATE TABLE  IF NOT EXISTS " + USER_TABLE +
                " (_id INTEGER PRIMARY KEY,userId INTEGER, userName TEXT, password TEXT, accountType INTEGER, " +
                "userType INTEGER, sdkLoginToken TEXT, thirdPartyId TEXT, email TEXT, phone TEXT, nickName TEXT, " +
                "clientDate TEXT,gameUserId TEXT,emailvalid INTEGER ,bindState INTEGER)";

        db.execSQL(CREATE_USER_TABLE);
        // Version 3: the real-name state a login brings (UserInfo's age and verified) is kept too.
        // onUpgrade comes through here, so an older table gains the columns as a new one does.
        for (String column : new String[]{"age", "verified"}) {
            if (!SQLiteUtil.checkColumnExists(db, USER_TABLE, column)) {
                db.execSQL("alter table " + USER_TABLE + " add column " + column + " INTEGER default 0");
            }
        }
        String CREATE_ORDERLIST_TABLE = "CREATE TABLE  if not exists "+ORDER_TABLE+"(_id INTEGER PRIMARY KEY  AUTOINCREMENT, userId INTERGER, " +
                "appId INTERGER, transactionId TEXT, amount TEXT, currency TEXT, type INTERGER, status INTERGER,clientDate TEXT)";

        db.execSQL(CREATE_ORDERLIST_TABLE);
        String CREATE_CONSUMELIST_TABLE = "CREATE TABLE if not exists " + CONSUME_TABLE + "(_id INTEGER PRIMARY KEY  AUTOINCREMENT, appId INTERGER, " +
                "userId INTERGER, transactionId TEXT, platformCoin TEXT, productDesc TEXT, status INTERGER,clientTime TEXT)";

        db.execSQL(CREATE_CONSUMELIST_TABLE);

        String CREATE_WEB_ORDER_TABLE = "CREATE TABLE  IF NOT EXISTS "+WEB_ORDER_TABLE+
                "(_id INTEGER PRIMARY KEY  AUTOINCREMENT, " + "transactionId TEXT)";
        db.execSQL(CREATE_WEB_ORDER_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
            int newVersion) {
        LogUtils.d("sql update a Database");
        // OldSQLHelper's steps are split around onCreate so that the current tables exist after
        // rename and before moveData and drop run.
        OldSQLHelper.rename(db);
        onCreate(db);
        OldSQLHelper.moveData(db);
        OldSQLHelper.drop(db);


        // With DB_VERSION at 3 the target version is 3, so this block is skipped. The user table's
        // CREATE statement already lists sdkLoginToken.
        if (oldVersion != newVersion) {
            if (newVersion == 2) {
                if (SQLiteUtil.checkColumnExists(db,USER_TABLE,"sdkLoginToken") == false) {
                    LogUtils.d(TAG,"更新数据库user_table");
                    String sql = "alter table "+USER_TABLE+" add column sdkLoginToken TEXT default null";
                    db.execSQL(sql);
                }
            }
        }

    }


    /**
     * 插入信息
     */
    public void insert(String tabName, ContentValues values){
        LogUtils.d("sql insert "+tabName);
        // The row id SQLiteDatabase.insert returns is not passed back, so callers cannot tell
        // whether the row was written.
        db.insert(tabName, null, values);
    }

    /**
     * 删除信息
     */
    public void delete(String tabName,String whereCase,String[] arg){
        LogUtils.d("sql delete "+tabName);
        // A null whereCase matches every row, emptying the table. The deleted-row count is
        // discarded.
        db.delete(tabName, whereCase, arg);
    }

    /**
     * 修改信息
     */
    public void update(String tabName,ContentValues values,String whereCase,String[] arg){
        LogUtils.d("sql update "+tabName);
        // As with delete, a null whereCase applies the values to every row in the table.
        db.update(tabName, values, whereCase, arg);
    }

    /**
     * 查询信息使用的方法，4个参数
     */
    public Cursor query(String tabName,String[] projection,String selection,String[] selectionArgs){
        LogUtils.d("sql query "+tabName);
        // Grouping, having, ordering and limit are all left null. The caller owns the returned
        // Cursor and must close it.
        return db.query(tabName, projection, selection, selectionArgs, null, null, null, null);
    }

    /**
     * 查询信息使用的方法，5个参数
     */
    public Cursor query(String tabName,String[] projection,String selection,String[] selectionArgs,String sortOrder){
        LogUtils.d("sql query "+tabName);
        // sortOrder is an SQL ORDER BY clause without the keyword, for example "clientDate DESC";
        // null leaves SQLite's order.
        return db.query(tabName, projection, selection, selectionArgs, null, null, sortOrder, null);
    }

    /**
     * 查询信息使用的方法，6个参数
     */
    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                        String orderBy, String limit) {

        LogUtils.d("sql query  "+table);

        // limit is a string clause, so "1" returns at most one row. Combined with orderBy such as
        // "_id DESC" it yields the latest row.
        return db.query(table, columns, selection, selectionArgs, null,
                null, orderBy, limit);
    }
}
