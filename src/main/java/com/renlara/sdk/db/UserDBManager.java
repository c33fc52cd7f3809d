/*
 * Stores and reads UserInfo records by delegating to UserDBHelper over a UserDataBaseHelper on the
 * "road7_sdk_internal_v1" database, the same name OrderDBManager opens. The helper is built from
 * ApplicationCache's application context, so that context must be available before the first
 * instance is created. Records are keyed by user ID, and insertOrUpdate looks that ID up first to
 * choose between update and insert.
 */
package com.renlara.sdk.db;

import com.renlara.sdk.common.utils_base.cache.ApplicationCache;
import com.renlara.sdk.db.helper.UserDBHelper;
import com.renlara.sdk.db.sql.UserDataBaseHelper;
import com.renlara.sdk.function.account.bean.UserInfo;

import java.util.List;

/**
 * 用户数据库管理类
 */
public class UserDBManager {

    private final UserDataBaseHelper dataBaseHelper;
    private static UserDBManager userDBManager = null;

    /**
     * Creates one shared instance under the class lock on the first call; the constructor is also
     * public, so callers may build separate instances on the same database name.
     */
    public static UserDBManager getInstance() {
        synchronized (UserDBManager.class) {
            if (userDBManager == null) {
                synchronized (UserDBManager.class) {
                    if (userDBManager == null) {
                        userDBManager = new UserDBManager();
                    }
                }
            }
            return userDBManager;
        }
    }

    public UserDBManager() {
        this.dataBaseHelper = new UserDataBaseHelper(ApplicationCache.getInstance().getApplicationContext(), "road7_sdk_internal_v1");
    }

    /**
     * 直接插入用户
     */
    public void insertUser(UserInfo userInfo) {
        UserDBHelper.insertUser(dataBaseHelper, userInfo);
    }

    /**
     * 数据库新增或修改
     *
     * @param userInfo 用户信息
     */
    public void insertOrUpdate(UserInfo userInfo) {
        // Example: if user 42 is already stored, calling this with user 42 updates that row; for
        // an ID not yet stored it inserts a new row.
        UserInfo info = queryUser(userInfo.getUserId());
        if (info != null) {
            updateUser(userInfo);
        } else {
            insertUser(userInfo);
        }
    }

    /**
     * 删除用户
     */
    public void deleteUser(UserInfo userInfo) {
        // Only the user ID is used to find the row to delete.
        UserDBHelper.deleteUser(dataBaseHelper, userInfo.getUserId());
    }

    public void updateUser(UserInfo userInfo) {
        UserDBHelper.updateUser(dataBaseHelper, userInfo);
    }

    /**
     * 查询所有用户
     */
    public List<UserInfo> queryAllUser() {
        return UserDBHelper.queryAllUser(dataBaseHelper);
    }

    /**
     * 查询用户
     *
     * @param id 用户ID
     * @return 存在返回用户实体，不存在返回空
     */
    public UserInfo queryUser(long id) {
        return UserDBHelper.queryUser(dataBaseHelper, id);
    }

    /**
     * 查询用户
     *
     * @param userType 用户类型
     * @return 存在返回用户实体，不存在返回空
     */
    public UserInfo queryUserByUserType(int userType) {
        return UserDBHelper.queryUserByUserType(dataBaseHelper, userType);
    }
}
