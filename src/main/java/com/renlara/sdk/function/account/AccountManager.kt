/*
 * Holds the logged-in user in memory and keeps it in step with BaseCache keys, SharePreferences
 * and the user database. It also drives the SDK's login, switch, logout and account-center flows.
 * login opens the login UI, and loginSuccess and loginFailure store the result and notify the game
 * through CallBackHelper. switchAccount clears state and sets a flag that loginSuccess consumes to
 * also report a switch. userInfo is the single source for getLoginState, and BaseCache's is_login
 * is refreshed from it after each change.
 */
package com.renlara.sdk.function.account

import android.app.Activity
import android.os.Looper

import com.renlara.sdk.common.utils_base.utils.DateUtil
import com.renlara.sdk.common.utils_base.utils.LogUtils
import com.renlara.sdk.common.utils_business.cache.BaseCache
import com.renlara.sdk.common.utils_business.cache.SharePreferencesCache
import com.renlara.sdk.db.UserDBManager
import com.renlara.sdk.function.CallBackHelper
import com.renlara.sdk.function.account.bean.UserInfo
import com.renlara.sdk.function.account.helper.LoginHelper
import com.renlara.sdk.ui.DialogType
import com.renlara.sdk.ui.activity.SDKActivity
import com.renlara.sdk.utils.Toasts
import com.renlara.sdk.utils.Util

object AccountManager {
    /**
     * 是否切换帐号
     */
    private var isSwitchAccount = false

    /**
     * 用户基本信息
     */
    private var userInfo: UserInfo? = null

    /**
     * 登录
     */
    fun login(activity: Activity, isAutoLogin: Boolean) {
        if (!Util.checkInit()) {
            Toasts.show("请先初始化")
            return
        }
        // This runs after the init test, so an uninitialised call only shows a toast, while a call
        // off the main thread throws IllegalArgumentException.
        require(Looper.myLooper() == Looper.getMainLooper()) { "实例化失败,未在主线程调用" }
        LoginHelper.login(activity, DialogType(DialogType.UIType.LOGIN).apply {
            userInfo = getLastUserInfo()
            this.isAutoLogin = isAutoLogin
        })
    }

    /**
     * 切换帐号
     */
    fun switchAccount(activity: Activity) {
        // State is cleared and the flag is set before login's own checks, so both stay in place
        // even if login returns early.
        clearLoginInfo()
        isSwitchAccount = true
        login(activity, false)
    }

    /**
     * 退出登录
     */
    fun logout() {
        if (!Util.checkInit()) {
            Toasts.show("请先初始化")
            return
        }
        if (!Util.checkLogin()) {
            Toasts.show("请先登录")
            return
        }
        clearLoginInfo()
        CallBackHelper.logout()
    }


    /**
     * 账号中心
     */
    fun personalCenter(activity: Activity) {
        if (!Util.checkInit()) {
            Toasts.show("请先初始化")
            return
        }
        if (!Util.checkLogin()) {
            Toasts.show("请先登录")
            return
        }
        SDKActivity.jump(activity, DialogType(DialogType.UIType.PERSONAL_CENTER))
    }

    /**
     * 查询上次登录帐号
     */
    private fun getLastUserInfo(): UserInfo? {
        // A stored 0 is treated as no previous account and skips the database lookup.
        val userId = SharePreferencesCache.getLong("last_user_id")
        return if (userId == 0L) null else UserDBManager.getInstance().queryUser(userId)
    }

    /**
     * 清理登陆相关
     */
    private fun clearLoginInfo() {
        // userInfo is nulled first so that the is_login value written last is false; the "-1" user
        // id is what getUserId parses when no one is logged in.
        userInfo = null
        BaseCache.getInstance().put("player_user_id", "-1")
        BaseCache.getInstance().put("player_game_user_id", "")
        BaseCache.getInstance().put("player_name", "")
        BaseCache.getInstance().put("player_token", "")
        BaseCache.getInstance().put("is_login", getLoginState())
    }

    /**
     * 登陆成功
     */
    fun loginSuccess(userInfo: UserInfo, isCallbackGame: Boolean) {
        this.userInfo = userInfo
        // The client date is stamped before the database write so that the stored record carries
        // it.
        userInfo.clientDate = DateUtil.getCurrentTimeFormat()
        BaseCache.getInstance().put("player_user_id", userInfo.userId)
        BaseCache.getInstance().put("player_game_user_id", userInfo.gameUserId)
        BaseCache.getInstance().put("player_name", userInfo.userName)
        BaseCache.getInstance().put("player_token", userInfo.sdkToken)
        SharePreferencesCache.putLong("last_user_id", userInfo.userId)
        UserDBManager.getInstance().insertOrUpdate(userInfo)
        // This is written after this.userInfo is set, so is_login is true here.
        BaseCache.getInstance().put("is_login", getLoginState())
        // When false, state is still saved but the game gets no callback and isSwitchAccount stays
        // set. A login that ends a switchAccount also tells the game that the account switched.
        if (isCallbackGame) {
            if (isSwitchAccount) {
                isSwitchAccount = false
                CallBackHelper.switchSuccess()
            }
            CallBackHelper.loginSuccess(userInfo.sdkToken, userInfo)
        }
    }

    /**
     * 登陆失败
     */
    fun loginFailure(code: Int, message: String?) {
        // code is only logged; the game receives just the message.
        LogUtils.d("errcode：$code,message:$message")
        CallBackHelper.loginFail(message)
    }


    /**
     * 更新用户的实名状态
     */
    fun updateUserAuthInfo(age: Int, authResult: Boolean) {
        if (userInfo == null) return
        // Nothing happens when nobody is logged in. A passed check stores the age and the verified
        // code; a failed one marks the user as verifying and leaves age unchanged. In both cases
        // the record is saved.
        if (authResult) {
            userInfo?.age = age
            userInfo?.verified = UserInfo.VERIFIED_CODE
        } else {
            userInfo?.verified = UserInfo.VERIFYING_CODE
        }
        UserDBManager.getInstance().insertOrUpdate(userInfo)
    }

    /**
     * 更新用户的手机号信息
     */
    fun updateUserTelephone(phoneNumber: String?) {

        // Ignored when nobody is logged in; a null number is stored as null.
        if (userInfo == null) return
        userInfo?.telephone = phoneNumber
        UserDBManager.getInstance().insertOrUpdate(userInfo)
    }

    /**
     * 获取登录状态
     *
     * @return 是否已登录
     */
    fun getLoginState(): Boolean {
        return userInfo != null
    }

    /**
     * 获取登录用户信息
     *
     * @return 用户信息
     */
    fun getLoginInfo(): UserInfo? {
        return userInfo
    }

    /**
     * 获取用户id
     */
    fun getUserId(): Long = getLoginInfo()?.userId
        ?: BaseCache.getInstance().get("player_user_id", "-1").toString().toLong()

}
