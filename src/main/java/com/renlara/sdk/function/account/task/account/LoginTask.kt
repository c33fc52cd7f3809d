/*
 * Logs in with a user name and password at the login endpoint. Parameters start from `mergeMap()`,
 * gain carrier and channel info, and are signed last. No dialog is passed to the base task.
 */
package com.renlara.sdk.function.account.task.account

import com.renlara.sdk.common.utils_base.net.base.BaseNetTask
import com.renlara.sdk.common.utils_base.net.base.IBaseCallBack
import com.renlara.sdk.common.utils_base.utils.NetWorkUtil
import com.renlara.sdk.common.utils_business.ReadProperties
import com.renlara.sdk.function.account.bean.AccountBean
import com.renlara.sdk.function.account.bean.UserInfo

/**
 *  登录
 */

class LoginTask(private var userInfo: UserInfo, callback: IBaseCallBack<AccountBean>) : BaseNetTask<AccountBean>(null, callback) {
    override fun isCustomResult(): Boolean = true


    override fun getParams(): MutableMap<String, Any?> {
        val map = mergeMap()
        map.apply {
            put("userName", userInfo.userName)
            // This sends `pwd`. After a guest or silent registration in `AccountTaskManager`,
            // `pwd` holds the MD5 value and not the plain text.
            put("password", userInfo.pwd)
            put("isp", NetWorkUtil.getNetOperator())
            put("report", ReadProperties.getProperties("game_id.properties"))
            sign(this)
        }
        return map
    }

    override fun getUrl(): String = "user-sdk/road7/user/login"
}
