/*
 * Routes sign-in and registration requests to one of three network tasks, chosen by the shared
 * `loginType` field. Callers must set `loginType` before calling `registerOrLogin`; `silenceLogin`
 * sets it itself. The callback built in `registerOrLogin` turns an `AccountBean` reply into a
 * `UserInfo` for the listener. It fills in or rewrites the password fields and copies the token
 * across. `RegisterTask` also reads `loginType` while it builds its request, so the field must not
 * change while a request is being prepared.
 */
package com.renlara.sdk.function.account.task.account

import android.app.Dialog
import android.os.AsyncTask

import com.renlara.sdk.common.utils_base.interfaces.CallBackListener
import com.renlara.sdk.common.utils_base.net.base.BaseNetTask
import com.renlara.sdk.common.utils_base.net.base.IBaseCallBack
import com.renlara.sdk.common.utils_base.utils.CryptogramUtil
import com.renlara.sdk.common.utils_base.utils.LogUtils
import com.renlara.sdk.common.utils_ui.ResourceIdUtils
import com.renlara.sdk.function.CallBackHelper
import com.renlara.sdk.function.account.AccountManager
import com.renlara.sdk.function.account.bean.AccountBean
import com.renlara.sdk.function.account.bean.UserInfo
import com.renlara.sdk.function.account.bean.VerifyBean
import com.renlara.sdk.function.account.task.verifycode.SendVerifyCodeTask
import com.renlara.sdk.utils.Toasts
import com.renlara.sdk.utils.Util

import kotlin.jvm.JvmStatic

/**
 *  处理登录的任务类
 */

object AccountTaskManager {
    /**
     * These values match the numbered list in the `loginType` comment below. Only 2, 4, 6 and 8
     * route away from registration in `registerOrLogin`.
     */
    const val LOGIN_TYPE_GUEST_REGISTER = 1
    const val LOGIN_TYPE_GUEST_LOGIN = 2
    const val LOGIN_TYPE_ACCOUNT_REGISTER = 3
    const val LOGIN_TYPE_ACCOUNT_LOGIN = 4
    const val LOGIN_TYPE_PHONE_REGISTER_AND_LOGIN = 5
    const val LOGIN_TYPE_AUTOLOGIN = 6
    const val LOGIN_TYPE_SILENCE_REGISTER = 7
    const val LOGIN_TYPE_SILENCE_LOGIN = 8
    /**
     * 登录类型,决定登录成功时如何处理
     *  1 = 游客注册
     *  2 = 游客登录
     *  3 = 账号注册
     *  4 = 账号登录
     *  5 = 手机一键注册并登录
     *  6 = 自动登录
     *  7 = 静默注册
     *  8 = 静默登录
     */
    var loginType: Int = 0
    /**
     * Only the most recently started task is kept. Each call to `autoLogin`, `login` or `register`
     * replaces it, so `cancelTask` can reach only that latest one.
     */
    private var loginTask: BaseNetTask<AccountBean>? = null

    /** 发送验证码 */
    @JvmStatic
    fun sendVerifyCode(userName: String?, phoneNumber: String, validateType: Int
                       , dialog: Dialog, callBackListener: CallBackListener<Any>?) {
        // A null or empty user name returns at once, and neither listener callback is called.
        if (userName.isNullOrEmpty()) {
            return
        }
        SendVerifyCodeTask(
                userName, phoneNumber, validateType
                , dialog, object : IBaseCallBack<Any> {
            override fun onSuccess(data: Any?) {
                callBackListener?.onSuccess(data)
            }

            override fun onFailure(code: Int, message: String?) {
                LogUtils.e("code：$code,message:$message")
                callBackListener?.onFailure(code, message)
            }
        }).execute()
    }

    /**
     * 静默注册/登录
     * @param userInfo 静默登录需要用到的类,为空时执行静默注册
     */
    @JvmStatic
    fun silenceLogin(userInfo: UserInfo?, callBackListener: CallBackListener<UserInfo>?) {
        // A null `userInfo` means silent registration (7); any other value means silent login (8).
        // `registerOrLogin` dispatches on this value.
        loginType = if (userInfo == null) LOGIN_TYPE_SILENCE_REGISTER else LOGIN_TYPE_SILENCE_LOGIN
        // For registration, a new user is built with an empty name and an empty verify code.
        // `password` and `pwd` both get the same value from `Util.genRandom(8)`.
        val newUserInfo = userInfo ?: UserInfo().apply {
            verifyBean = VerifyBean(0, "")
            userName = ""
            password = Util.genRandom(8)
            pwd = password
            accountType = UserInfo.ACCOUNTTYPE_SILENCE_LOGIN
        }
        registerOrLogin(newUserInfo, callBackListener)

    }

    /**
     * Dispatch: `loginType` 6 goes to auto-login, and 2, 4 and 8 go to login. Every other value,
     * including the default 0, goes to register.
     */
    @JvmStatic
    fun registerOrLogin(userInfo: UserInfo, callBackListener: CallBackListener<UserInfo>?) {

        //具体回调由自己处理
        val callBack = object : IBaseCallBack<AccountBean> {
            override fun onSuccess(data: AccountBean?) {
                if (data != null && data.data != null) {
                    data.loginState = true //登录成功
                    // `firstLogin == 1` fires the registration callback on every path, including a
                    // plain login.
                    if (data.data?.firstLogin == 1) {
                        CallBackHelper.registerSuccess(data.data)
                    }
                    // If the reply has no `pwd`, the `pwd` sent in the request is used instead.
                    if (Util.isEmpty(data.data?.pwd)) {
                        data.data?.pwd = userInfo.pwd
                    }
                    // Example: a guest registration with pwd "abc" ends with `password` = "abc"
                    // and `pwd` = MD5("abc").
                    if (loginType == LOGIN_TYPE_GUEST_REGISTER || loginType == LOGIN_TYPE_SILENCE_REGISTER) {
                        //注册成功后将明文密码存入password字段,pwd改为MD5值
                        data.data?.password = data.data?.pwd
                        data.data?.pwd = CryptogramUtil.encryptMD5(data.data?.pwd)
                    }
                    //设置sdkToken
                    data.data?.sdkToken = data.token
                    callBackListener?.onSuccess(data.data)
                } else {
                    // A reply missing `data` or `data.data` goes through the same failure path
                    // with code 0. The toast then looks up "net_error_0".
                    onFailure(0, "未知错误")
                }
            }

            override fun onFailure(code: Int, message: String?) {
                LogUtils.e("code：$code,message:$message")
                // The message resource name is built from the code, so code 1002 looks up
                // "net_error_1002".
                Toasts.show(ResourceIdUtils.getStringId("net_error_" + code.toString()))
                callBackListener?.onFailure(code, message)
            }
        }
        when (loginType) {
            LOGIN_TYPE_AUTOLOGIN -> autoLogin(userInfo, callBack)
            LOGIN_TYPE_ACCOUNT_LOGIN, LOGIN_TYPE_GUEST_LOGIN, LOGIN_TYPE_SILENCE_LOGIN -> login(userInfo, callBack)
            else -> register(userInfo, callBack)
        }
    }

    /** 自动登录  */
    private fun autoLogin(userInfo: UserInfo, callBack: IBaseCallBack<AccountBean>) {
        loginTask = AutoLoginTask(userInfo, callBack)
        loginTask?.execute()
    }

    /** 登录发起请求  */
    private fun login(userInfo: UserInfo, callBack: IBaseCallBack<AccountBean>) {
        loginTask = LoginTask(userInfo, callBack)
        loginTask?.execute()
    }

    /** 注册发起请求  */
    private fun register(userInfo: UserInfo, callBack: IBaseCallBack<AccountBean>) {
        loginTask = RegisterTask(userInfo, callBack)
        loginTask?.execute()
    }

    /** 取消登录  */
    fun cancelTask() {
        // Only a task in the RUNNING state is cancelled. A pending or finished task is left alone.
        if (loginTask?.status == AsyncTask.Status.RUNNING) {
            loginTask?.cancel(true)
        }
    }

    /**登录成功*/
    fun loginSuccess(userInfo: UserInfo, isCallbackGame: Boolean = true) {
        // Delegates to `AccountManager`. By default the game is notified too.
        AccountManager.loginSuccess(userInfo, isCallbackGame)
    }

    /**登录失败*/
    fun loginFailure(code: Int, message: String?) {
        AccountManager.loginFailure(code, message)
    }
}
