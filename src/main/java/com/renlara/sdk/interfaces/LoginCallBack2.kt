/*
 * Login callback reporting success with a token and possibly null user info, failure, cancellation
 * and logout.
 */
package com.renlara.sdk.interfaces

import com.renlara.sdk.function.account.bean.UserInfo

interface LoginCallBack2 : SDKCallBack {

    fun loginSuccess(token: String, info: UserInfo?)

    /**
     * 登录失败
     * @param msg 错误信息
     */
    fun loginFail(msg: String)

    /**
     * 取消登录
     */
    fun loginCancel()

    /**
     * 进入登录页面
     */
    fun logout()
}
