/*
 * Stores orders in order_table and reads them back, keyed by transactionId. values turns an Order
 * into columns and query turns rows back into Orders. Every read is sorted by clientDate, newest
 * first, and the public methods differ only in the WHERE clause and the row limit.
 */
package com.renlara.sdk.db.helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.renlara.sdk.db.sql.UserDataBaseHelper;
import com.renlara.sdk.function.pay.bean.Order;

import java.util.ArrayList;

/**
 * order_table rows, one per transactionId; the clientDate column keeps the order's clientTime.
 */
public class OrderDBHelper {

    /**
     * The column names must match the ones query reads back; clientTime is stored under
     * clientDate.
     */
    private static ContentValues values(Order order) {
        ContentValues values = new ContentValues();
        values.put("userId", order.getUserId());
        values.put("appId", order.getAppId());
        values.put("transactionId", order.getTransactionId());
        values.put("amount", order.getAmount());
        values.put("currency", order.getCurrency());
        values.put("type", order.getType());
        values.put("status", order.getStatus());
        values.put("clientDate", order.getClientTime());
        return values;
    }

    private static ArrayList<Order> query(UserDataBaseHelper helper, String selection, String[] args, String limit) {
        ArrayList<Order> orders = new ArrayList<>();
        // The null column list selects every column. The newest-first order is what makes the
        // limit keep the latest rows.
        Cursor cursor = helper.query(UserDataBaseHelper.ORDER_TABLE, null, selection, args, "clientDate DESC", limit);
        try {
            while (cursor.moveToNext()) {
                Order order = new Order();
                order.setUserId(cursor.getLong(cursor.getColumnIndexOrThrow("userId")));
                order.setAppId(cursor.getInt(cursor.getColumnIndexOrThrow("appId")));
                order.setTransactionId(cursor.getString(cursor.getColumnIndexOrThrow("transactionId")));
                order.setAmount(cursor.getString(cursor.getColumnIndexOrThrow("amount")));
                order.setCurrency(cursor.getString(cursor.getColumnIndexOrThrow("currency")));
                order.setType(cursor.getInt(cursor.getColumnIndexOrThrow("type")));
                order.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow("status")));
                order.setClientTime(cursor.getString(cursor.getColumnIndexOrThrow("clientDate")));
                orders.add(order);
            }
        } finally {
            // The cursor is closed in finally, so it is released even if a column is missing and
            // getColumnIndexOrThrow throws.
            cursor.close();
        }
        return orders;
    }

    /**
     * The user's ten latest orders made before that time (all of them when it is empty), newest
     * first; the last one's time asks for the next ten.
     */
    public static ArrayList<Order> queryTenOrderByTime(UserDataBaseHelper helper, int appId, long userId, String createTime) {
        String selection = "appId=? AND userId=?";
        String[] args = {String.valueOf(appId), String.valueOf(userId)};
        // When createTime is empty, the selection stays "appId=? AND userId=?" with two arguments.
        // When createTime is given, clientDate<? is added and a third argument is passed, which
        // returns the ten orders older than that time.
        if (!TextUtils.isEmpty(createTime)) {
            selection += " AND clientDate<?";
            args = new String[]{args[0], args[1], createTime};
        }
        // The limit is passed as the text "10", as the query call takes it.
        return query(helper, selection, args, "10");
    }

    public static Order queryOrder(UserDataBaseHelper helper, String transactionId) {
        ArrayList<Order> orders = query(helper, "transactionId=?", new String[]{transactionId}, "1");
        // Returns null when no row has that transactionId.
        return orders.isEmpty() ? null : orders.get(0);
    }

    public static ArrayList<Order> queryAllOrder(UserDataBaseHelper helper, int appId, long userId) {
        // A null limit returns every order of the user for that app.
        return query(helper, "appId=? AND userId=?", new String[]{String.valueOf(appId), String.valueOf(userId)}, null);
    }

    public static void insertOrder(UserDataBaseHelper helper, Order order) {
        helper.insert(UserDataBaseHelper.ORDER_TABLE, values(order));
    }

    public static void updateOrder(UserDataBaseHelper helper, Order order) {
        // Every column is rewritten from the Order, and the row to update is found by its
        // transactionId.
        helper.update(UserDataBaseHelper.ORDER_TABLE, values(order), "transactionId=?",
                new String[]{order.getTransactionId()});
    }

    public static void deleteOrder(UserDataBaseHelper helper, String transactionId) {
        // Removes the rows with that transactionId; nothing happens if none match.
        helper.delete(UserDataBaseHelper.ORDER_TABLE, "transactionId=?", new String[]{transactionId});
    }
}
