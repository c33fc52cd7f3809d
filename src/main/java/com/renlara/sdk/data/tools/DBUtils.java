/*
 * Keeps event maps as JSON text in one SQLite table so they can be read back in batches and
 * deleted by id once handled. A single lazily created instance owns the writable database opened
 * in its constructor. Inserts, deletes and queries run under that instance's lock. insertEvent
 * strips two keys and stores the formatted map. queryTenEventData returns up to ten rows as an id
 * list plus a JSON array string, and deleteEventById removes a row by its _id.
 */
package com.renlara.sdk.data.tools;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renlara.sdk.common.utils_base.utils.StringUtils;
import com.renlara.sdk.data.bean.QueryEventData;
import com.renlara.sdk.data.factory.RDataFactory;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DBUtils
{
    /**
     * Built from the first context passed to getInstance; contexts passed in later calls are
     * ignored.
     */
    private static DBUtils instance;
    /**
     * An instance field, read by the inner DBHelper through its enclosing instance when the table
     * is created.
     */
    private final String               TABLE_NAME_EVENT = "event";
    private final SQLiteDatabase mSQLiteDatabase;
    
    private DBUtils(Context context)
    {
        DBHelper helper = new DBHelper(context);
        // On first use getWritableDatabase creates the file and runs DBHelper.onCreate, and it can
        // throw if the database cannot be opened.
        mSQLiteDatabase = helper.getWritableDatabase();
    }
    
    /**
     * @param context 上下文
     * @return DBUtils 单例
     */
    public static synchronized DBUtils getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new DBUtils(context);
        }
        return instance;
    }
    
    /**
     * 插入event事件
     * 
     * @param eventData 待插入的数据
     */
    public synchronized void insertEvent(Map<String, Object> eventData)
    {
        if (eventData == null)
        {
            RDataFactory.getLogger().error("insert error,no event");
            return;
        }
        // 缓存前去除无用参数
        eventData.remove("sign");
        eventData.remove("logId");
        
        ContentValues value = new ContentValues();
        String json = StringUtils.formatEventValue(eventData);
        value.put("value", json);
        insert(TABLE_NAME_EVENT, value);
    }
    
    /**
     * 从数据库中根据主键删除记录
     * 
     * @param id 数据库主键id
     */
    public void deleteEventById(String id)
    {
        // 构建删除条件
        String where = "_id=?";
        // The id is bound as a parameter, so an id with no matching row deletes nothing.
        String[] whereValue = {id};
        delete(TABLE_NAME_EVENT, where, whereValue);
    }
    
    /**
     * 查询 event 表中最多 10 条数据
     * 
     * @return QueryEventData (idList, value)
     */
    public QueryEventData queryTenEventData()
    {
        RDataFactory.getLogger().debug("get data from cache ");
        return queryDataWithLimit(TABLE_NAME_EVENT, 10);
    }
    
    private synchronized void insert(String tableName, ContentValues value)
    {
        // When the database is closed the write is skipped with no log or error, and the row id
        // returned by insert is not checked.
        if (mSQLiteDatabase != null && mSQLiteDatabase.isOpen())
        {
            mSQLiteDatabase.insert(tableName, null, value);
            RDataFactory.getLogger().debug("insert into database");
        }
    }
    
    private synchronized void delete(String tableName, String where, String[] whereValue)
    {
        if (mSQLiteDatabase != null && mSQLiteDatabase.isOpen())
        {
            mSQLiteDatabase.delete(tableName, where, whereValue);
        }
    }
    
    private synchronized QueryEventData queryDataWithLimit(String tableName, int limit)
    {
        // Stays null when the database is closed or reading the rows fails, so callers must handle
        // null as well as an empty idList.
        QueryEventData queryData = null;
        if (mSQLiteDatabase != null && mSQLiteDatabase.isOpen())
        {
            // The query has no ORDER BY, so which rows come back under the limit is left to
            // SQLite; the limit is bound as a string parameter.
            Cursor mycursor = mSQLiteDatabase.rawQuery(
                    "SELECT * FROM " + tableName + " limit ?",
                    new String[] {String.valueOf(limit)});
            if (mycursor != null)
            {
                try
                {
                    ArrayList<String> idList = new ArrayList<String>();
                    JSONArray dataList = new JSONArray();
                    // Entries are added to idList and dataList only after a row parses, so index i
                    // of each refers to the same row. For example, with rows 1, 2 and 3 where row
                    // 2 is not JSON, the result is ids ["1","3"] and a two-element array.
                    while (mycursor.moveToNext())
                    {
                        int id = mycursor.getInt(mycursor.getColumnIndex("_id"));
                        String data = mycursor.getString(mycursor.getColumnIndex("value"));
                        JSONObject json;
                        try
                        {
                            json = new JSONObject(data);
                        }
                        catch (JSONException e)
                        {
                            // A stored value that is not JSON can never be sent, so its row is
                            // deleted and the rest of the batch goes on.
                            e.printStackTrace();
                            // delete synchronizes on this same instance, and Java monitors are
                            // reentrant, so calling it while already holding the lock does not
                            // block.
                            delete(tableName, "_id=?", new String[] {String.valueOf(id)});
                            continue;
                        }
                        idList.add(String.valueOf(id));
                        dataList.put(json);
                    }
                    // An empty table still yields a non-null result, with an empty idList and the
                    // value "[]".
                    queryData = new QueryEventData(idList, dataList.toString());
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    mycursor.close();
                }
            }
        }
        else
        {
            RDataFactory.getLogger().error("sqlite open fail");
        }
        return queryData;
    }
    
    private class DBHelper extends SQLiteOpenHelper
    {
        
        private DBHelper(Context context)
        {
            // Schema version 1 in the file RData.db; onCreate runs only when the database is first
            // created.
            super(context, "RData.db", null, 1);
        }
        
        @Override
        public void onCreate(SQLiteDatabase sqLiteDataBase)
        {
            
            sqLiteDataBase.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME_EVENT
                    + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, " + "value TEXT );");
        }
        
        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDataBase, int oldVersion, int newVersion)
        {
        
        }
    }
}
