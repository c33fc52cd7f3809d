/*
 * Stores UserInfo records in user_table and reads them back. values and read are mirror images
 * over the same column names, and all reads go through query, which sorts by clientDate so the
 * most recent login comes first. Each lookup method only sets the selection and the limit, and a
 * single-row lookup returns null when nothing matches. Updates and deletes find the row by userId.
 */
package com.renlara.sdk.db.helper;

import android.content.ContentValues;
import android.database.Cursor;

import com.renlara.sdk.db.sql.UserDataBaseHelper;
import com.renlara.sdk.function.account.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * user_table rows, one per userId. The password column keeps pwd (what a later login sends),
 * phone keeps the telephone, age and verified the real-name state.
 */
public class UserDBHelper {

    /**
     * Any column added here must also be read in read, or it will be stored but never loaded.
     */
    private static ContentValues values(UserInfo userInfo) {
        ContentValues values = new ContentValues();
        values.put("userId", userInfo.getUserId());
        values.put("userName", userInfo.getUserName());
        values.put("password", userInfo.getPwd());
        values.put("accountType", userInfo.getAccountType());
        values.put("userType", userInfo.getUserType());
        values.put("sdkLoginToken", userInfo.getSdkLoginToken());
        values.put("thirdPartyId", userInfo.getThirdPartyId());
        values.put("email", userInfo.getEmail());
        values.put("phone", userInfo.getTelephone());
        values.put("nickName", userInfo.getNickName());
        values.put("clientDate", userInfo.getClientDate());
        values.put("gameUserId", userInfo.getGameUserId());
        values.put("emailvalid", userInfo.getEmailValid());
        values.put("bindState", userInfo.getBindState());
        values.put("age", userInfo.getAge());
        values.put("verified", userInfo.getVerified());
        return values;
    }

    /**
     * Reads the current cursor row into a new UserInfo; getColumnIndexOrThrow throws if a column
     * is missing from the table.
     */
    private static UserInfo read(Cursor cursor) {
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(cursor.getLong(cursor.getColumnIndexOrThrow("userId")));
        userInfo.setUserName(cursor.getString(cursor.getColumnIndexOrThrow("userName")));
        userInfo.setPwd(cursor.getString(cursor.getColumnIndexOrThrow("password")));
        userInfo.setAccountType(cursor.getInt(cursor.getColumnIndexOrThrow("accountType")));
        userInfo.setUserType(cursor.getInt(cursor.getColumnIndexOrThrow("userType")));
        userInfo.setSdkLoginToken(cursor.getString(cursor.getColumnIndexOrThrow("sdkLoginToken")));
        userInfo.setThirdPartyId(cursor.getString(cursor.getColumnIndexOrThrow("thirdPartyId")));
        userInfo.setEmail(cursor.getString(cursor.getColumnIndexOrThrow("email")));
        userInfo.setTelephone(cursor.getString(cursor.getColumnIndexOrThrow("phone")));
        userInfo.setNickName(cursor.getString(cursor.getColumnIndexOrThrow("nickName")));
        userInfo.setClientDate(cursor.getString(cursor.getColumnIndexOrThrow("clientDate")));
        userInfo.setGameUserId(cursor.getString(cursor.getColumnIndexOrThrow("gameUserId")));
        userInfo.setEmailValid(cursor.getInt(cursor.getColumnIndexOrThrow("emailvalid")));
        userInfo.setBindState(cursor.getInt(cursor.getColumnIndexOrThrow("bindState")));
        userInfo.setAge(cursor.getInt(cursor.getColumnIndexOrThrow("age")));
        userInfo.setVerified(cursor.getInt(cursor.getColumnIndexOrThrow("verified")));
        return userInfo;
    }

    /**
     * The users matching the selection, the latest login first.
     */
    private static List<UserInfo> query(UserDataBaseHelper helper, String selection, String[] args, String limit) {
        List<UserInfo> users = new ArrayList<>();
        // Passing null for the columns returns every column, which read needs.
        Cursor cursor = helper.query(UserDataBaseHelper.USER_TABLE, null, selection, args, "clientDate DESC", limit);
        try {
            while (cursor.moveToNext()) {
                users.add(read(cursor));
            }
        } finally {
            // The cursor is closed in finally even when read throws partway through a row.
            cursor.close();
        }
        return users;
    }

    public static void insertUser(UserDataBaseHelper helper, UserInfo userInfo) {
        // Inserts a new row; it does not check for an existing row with the same userId first.
        helper.insert(UserDataBaseHelper.USER_TABLE, values(userInfo));
    }

    public static void updateUser(UserDataBaseHelper helper, UserInfo userInfo) {
        // All columns are overwritten from userInfo; the userId is turned into text to fill the
        // placeholder.
        helper.update(UserDataBaseHelper.USER_TABLE, values(userInfo), "userId=?",
                new String[]{String.valueOf(userInfo.getUserId())});
    }

    public static void deleteUser(UserDataBaseHelper helper, long userId) {
        // Nothing happens when no row has that userId.
        helper.delete(UserDataBaseHelper.USER_TABLE, "userId=?", new String[]{String.valueOf(userId)});
    }

    public static List<UserInfo> queryAllUser(UserDataBaseHelper helper) {
        // A null selection and limit return every stored user, newest login first.
        return query(helper, null, null, null);
    }

    public static UserInfo queryUser(UserDataBaseHelper helper, long userId) {
        // With the limit of one and the newest-first order, only the first match is returned.
        List<UserInfo> users = query(helper, "userId=?", new String[]{String.valueOf(userId)}, "1");
        return users.isEmpty() ? null : users.get(0);
    }

    /**
     * The latest user of that type (UserInfo.USER_TYPE_*), or null.
     */
    public static UserInfo queryUserByUserType(UserDataBaseHelper helper, int userType) {
        // The newest-first sort is what makes the single row the latest user of that type.
        List<UserInfo> users = query(helper, "userType=?", new String[]{String.valueOf(userType)}, "1");
        return users.isEmpty() ? null : users.get(0);
    }
}
