/*
 * Registers an account with name, password and verification data. `accountType`, and for phone
 * registration `telephone`, are chosen from `AccountTaskManager.loginType`. The same field picks
 * the endpoint in `getUrl`, so it must hold the intended type while the request is built.
 */
package com.renlara.sdk.function.account.task.account

import com.renlara.sdk.common.utils_base.net.base.BaseNetTask
import com.renlara.sdk.common.utils_base.net.base.IBaseCallBack
import com.renlara.sdk.common.utils_base.utils.NetWorkUtil
import com.renlara.sdk.common.utils_business.ReadProperties
import com.renlara.sdk.function.account.bean.AccountBean
import com.renlara.sdk.function.account.bean.UserInfo

/**
 *  注册
 */

class RegisterTask(private val userInfo: UserInfo, callback: IBaseCallBack<AccountBean>) : BaseNetTask<AccountBean>(null, callback) {
    override fun isCustomResult(): Boolean = true

    override fun getParams(): MutableMap<String, Any?> {
        val map = mergeMap()
        map.apply {
            put("userName", userInfo.userName)
            put("password", userInfo.pwd)
            put("userChannel", 0)
            put("verifyType", userInfo.verifyBean.verifyType)
            put("verifyCode", userInfo.verifyBean.verifyCode)
            //区分是什么注册类型
            if (AccountTaskManager.loginType == AccountTaskManager.LOGIN_TYPE_PHONE_REGISTER_AND_LOGIN) {
                put("accountType", UserInfo.ACCOUNTTYPE_PHONE_REGISTER)
                put("telephone", userInfo.userName)
            } else if (AccountTaskManager.loginType == AccountTaskManager.LOGIN_TYPE_SILENCE_REGISTER) {
                put("accountType", UserInfo.ACCOUNTTYPE_SILENCE_LOGIN)
            } else {
                //执行到这里说明是普通的账号注册
                put("accountType", UserInfo.ACCOUNTTYPE_7ROAD)
            }
            put("isp", NetWorkUtil.getNetOperator())
            put("report", ReadProperties.getProperties("game_id.properties"))
            // Signing comes after every conditional `put`, so the signature matches whichever
            // branch ran.
            sign(this)
        }
        return map
    }

    /**
     * Example: `loginType` 7 posts to the silent-register path. Any other value, such as 1, 3 or
     * 5, posts to the regular register path.
     */
    override fun getUrl(): String {
        return if (AccountTaskManager.loginType == AccountTaskManager.LOGIN_TYPE_SILENCE_REGISTER) {
            "user-sdk/road7/user/silence/register"
        } else {
            "user-sdk/road7/user/cn/register"
        }
    }
}
