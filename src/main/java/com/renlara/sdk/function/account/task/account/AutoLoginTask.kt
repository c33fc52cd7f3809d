/*
 * Logs in again with a stored user name, user id and SDK login token, through the token-login
 * endpoint. Parameters start from `mergeMap()`, gain carrier and channel info, and are signed
 * last. No dialog is passed to the base task.
 */
package com.renlara.sdk.function.account.task.account

import com.renlara.sdk.common.utils_base.net.base.BaseNetTask
import com.renlara.sdk.common.utils_base.net.base.IBaseCallBack
import com.renlara.sdk.common.utils_base.utils.NetWorkUtil
import com.renlara.sdk.common.utils_business.ReadProperties
import com.renlara.sdk.function.account.bean.AccountBean
import com.renlara.sdk.function.account.bean.UserInfo

/**
 *  自动登录任务类
 */

class AutoLoginTask(private var userInfo: UserInfo, callback: IBaseCallBack<AccountBean>) : BaseNetTask<AccountBean>(null, callback) {
    override fun isCustomResult(): Boolean = true


    override fun getParams(): MutableMap<String, Any?> {
        val map = mergeMap()
        map.apply {
            put("userName", userInfo.userName)
            put("userId", userInfo.userId)
            // A null token is sent as an empty string, not left out.
            put("sdkLoginToken", userInfo.sdkLoginToken ?: "")
            put("isp", NetWorkUtil.getNetOperator())
            put("report", ReadProperties.getProperties("game_id.properties"))
            // Signing comes last so it covers every entry added above.
            sign(this)
        }
        return map
    }

    override fun getUrl(): String = "user-sdk/road7/user/token/login"
}
