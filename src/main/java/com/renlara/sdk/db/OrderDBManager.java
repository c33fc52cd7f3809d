/*
 * Gives process-wide access to stored payment orders, delegating each operation to OrderDBHelper
 * over one UserDataBaseHelper opened on the "road7_sdk_internal_v1" database, the same name
 * UserDBManager uses. Orders are identified by transaction ID for insert, update and delete.
 */
package com.renlara.sdk.db;

import android.content.Context;

import com.renlara.sdk.db.helper.OrderDBHelper;
import com.renlara.sdk.db.sql.UserDataBaseHelper;
import com.renlara.sdk.function.pay.bean.Order;

import java.util.ArrayList;

/**
 * 订单数据库管理类
 */
public class OrderDBManager {
    private final UserDataBaseHelper userDataBaseHelper;
    private static OrderDBManager instance = null;

    /**
     * Creates the instance under the class lock on the first call; the database helper keeps the
     * context passed then, and contexts from later calls are ignored.
     */
    public static OrderDBManager getInstance(Context context) {
        synchronized (OrderDBManager.class) {
            if (instance == null) {
                synchronized (OrderDBManager.class) {
                    if (instance == null) {
                        instance = new OrderDBManager(context);
                    }
                }
            }
            return instance;
        }
    }

    private OrderDBManager(Context context) {
        this.userDataBaseHelper = new UserDataBaseHelper(context, "road7_sdk_internal_v1");
    }

    public ArrayList<Order> queryTenOrderByTime(int appId,long userId,String createTime) {
        return OrderDBHelper.queryTenOrderByTime(userDataBaseHelper,appId,userId,createTime);
    }

    /**
     * 保存订单
     */
    public void  insertOrUpdateOrder(Order order) {
        // An existing row with this transaction ID means update, otherwise insert, so saving the
        // same order twice leaves one row.
        Order mOrder = OrderDBHelper.queryOrder(userDataBaseHelper, order.getTransactionId());
        if (mOrder == null){
            OrderDBHelper.insertOrder(userDataBaseHelper, order);
        }else {
            OrderDBHelper.updateOrder(userDataBaseHelper, order);
        }
    }

    /**
     * Loads every order for this app and user, then deletes them one by one by transaction ID; an
     * empty result deletes nothing.
     */
    public void deleteOrderList(int appId,long userId) {
        ArrayList<Order> orders = OrderDBHelper.queryAllOrder(userDataBaseHelper, appId,userId);
        if (!orders.isEmpty()){
            for (Order item:orders){
                OrderDBHelper.deleteOrder(userDataBaseHelper,item.getTransactionId());
            }
        }
    }
}
