/*
 * Tests the user and order tables and the upgrade of an older user database on Robolectric's
 * SQLite. user() builds a UserInfo whose name, password, phone and token are derived from the id.
 * The user test shows that insertOrUpdate replaces a row by userId. The order test pages one
 * user's orders ten at a time, newest first, using the last row's clientTime as the cursor. The
 * upgrade test writes a version 1 file by hand and opens it through UserDataBaseHelper.
 */
package com.renlara.sdk.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renlara.sdk.common.utils_base.cache.ApplicationCache;
import com.renlara.sdk.common.utils_base.utils.FileUtils;
import com.renlara.sdk.db.sql.UserDataBaseHelper;
import com.renlara.sdk.function.account.bean.UserInfo;
import com.renlara.sdk.function.pay.bean.Order;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // UserDBManager.getInstance() receives no context here, so the application is set in
        // ApplicationCache before any manager is used.
        ApplicationCache.init(app);
    }

    private static UserInfo user(long userId, int userType, String clientDate) {
        UserInfo user = new UserInfo();
        user.setUserId(userId);
        user.setUserName("u" + userId);
        user.setPwd("md5-" + userId);
        user.setUserType(userType);
        // For id 5001 this gives "13800005001", the phone number the first test reads back.
        user.setTelephone("1380000" + userId);
        user.setSdkLoginToken("token-" + userId);
        user.setClientDate(clientDate);
        return user;
    }

    @Test
    public void usersAreKeptByIdAndFoundByType() {
        UserDBManager users = UserDBManager.getInstance();
        users.insertOrUpdate(user(5001, UserInfo.USER_TYPE_VISTOR, "2024-01-01 10:00:00"));
        users.insertOrUpdate(user(5002, UserInfo.USER_TYPE_VISTOR, "2024-01-02 10:00:00"));
        // This has the same id as the first user but a new type, password and client date.
        // insertOrUpdate must replace that row, so the count of 5001 below is 1.
        UserInfo changed = user(5001, UserInfo.USER_TYPE_POSITIVE, "2024-01-03 10:00:00");
        changed.setPwd("md5-new");
        users.insertOrUpdate(changed);

        UserInfo stored = users.queryUser(5001);
        assertEquals(UserInfo.USER_TYPE_POSITIVE, stored.getUserType());
        assertEquals("md5-new", stored.getPwd());
        assertEquals("13800005001", stored.getTelephone());
        assertEquals("token-5001", stored.getSdkLoginToken());
        // 5001 is now the positive type, so 5002 is the only visitor left.
        assertEquals(5002, users.queryUserByUserType(UserInfo.USER_TYPE_VISTOR).getUserId());
        assertEquals(1, users.queryAllUser().stream().filter(u -> u.getUserId() == 5001).count());

        users.deleteUser(stored);
        assertNull(users.queryUser(5001));
    }

    @Test
    public void ordersPageTenAtATimeNewestFirst() {
        OrderDBManager orders = OrderDBManager.getInstance(app);
        // i from 10 to 21 makes 12 orders, and T7-21 goes to user 71. User 70 therefore has 11
        // orders, T7-10 to T7-20, with order i's clientTime on day i.
        for (int i = 10; i < 22; i++) {
            Order order = new Order();
            order.setTransactionId("T7-" + i);
            order.setAppId(7);
            order.setUserId(i == 21 ? 71 : 70);
            order.setAmount("6");
            order.setStatus(300);
            order.setClientTime("2024-02-" + i + " 12:00:00");
            orders.insertOrUpdateOrder(order);
        }
        // Re-inserting T7-20 with status 200 updates it in place, so it still appears once, first,
        // with the new status.
        Order paid = new Order();
        paid.setTransactionId("T7-20");
        paid.setAppId(7);
        paid.setUserId(70);
        paid.setStatus(200);
        paid.setClientTime("2024-02-20 12:00:00");
        orders.insertOrUpdateOrder(paid);

        // An empty time starts from the newest order. The first page is T7-20 down to T7-11, and
        // passing T7-11's time returns only the older T7-10.
        ArrayList<Order> first = orders.queryTenOrderByTime(7, 70, "");
        assertEquals(10, first.size());
        assertEquals("T7-20", first.get(0).getTransactionId());
        assertEquals(200, first.get(0).getStatus());
        assertEquals("T7-11", first.get(9).getTransactionId());
        ArrayList<Order> next = orders.queryTenOrderByTime(7, 70, first.get(9).getClientTime());
        assertEquals(1, next.size());
        assertEquals("T7-10", next.get(0).getTransactionId());

        // This deletes only user 70's orders for app 7, so user 71's T7-21 is still there.
        orders.deleteOrderList(7, 70);
        assertTrue(orders.queryTenOrderByTime(7, 70, "").isEmpty());
        assertEquals(1, orders.queryTenOrderByTime(7, 71, "").size());
    }

    @Test
    public void anOlderFileKeepsItsUsersOnUpgrade() {
        // The file sits where the helper named "v1" looks: road7Internal under the storage path,
        // with the name plus ".db".
        File file = new File(FileUtils.getStoragePath(app) + "/road7Internal/v1.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(file, null);
        v1.execSQL("CREATE TABLE user_table (_id INTEGER PRIMARY KEY, userId INTEGER, userName TEXT, password TEXT)");
        v1.execSQL("INSERT INTO user_table (userId, userName, password) VALUES (9, 'old', 'pw')");
        // Version 1 makes the helper upgrade the file when it opens it.
        v1.setVersion(1);
        v1.close();

        UserDataBaseHelper helper = new UserDataBaseHelper(app, "v1");
        Cursor cursor = helper.query(UserDataBaseHelper.USER_TABLE, null, null, null);
        assertTrue(cursor.moveToFirst());
        assertEquals("old", cursor.getString(cursor.getColumnIndexOrThrow("userName")));
        // The upgrade adds the sdkLoginToken column and keeps the old row.
        assertTrue(cursor.getColumnIndex("sdkLoginToken") >= 0);
        cursor.close();
    }
}
