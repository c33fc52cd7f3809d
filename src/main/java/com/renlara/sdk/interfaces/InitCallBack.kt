/*
 * Callback implemented by the SDK host to learn about initialization, account switching,
 * registration, account upgrade with old and new user info, and an unfinished order found during
 * initialization.
 */
package com.renlara.sdk.interfaces

import com.renlara.sdk.function.account.bean.UserInfo
import com.renlara.sdk.function.pay.bean.PayResultBean

interface InitCallBack : SDKCallBack{

    /**
     * 初始化成功以及账号切换成功的回调
     */
    fun initSuccess()

    /**
     * 初始化回调及切换回调
     * @param msg 错误信息
     */
    fun initFail(msg: String)

    /**
     * 注册成功回调
     */
    fun registerAccount(userId: String)

    /**
     * 执行切换账号的回调
     */
    fun doSwitch()

    /**
     * 账号升级完成回调
     */
    fun upgradeCompleted(oldUserInfo: UserInfo, newUserInfo: UserInfo)

    /**
     * 初始化检查是否有未完成订单回调
     */
    fun initCheckOrderSuccess(payResultBean: PayResultBean)
}
