/*
 * Resets a forgotten password. It starts from the map mergeMap returns, then adds the network
 * operator, the value read from game_id.properties, and the user's name, new password, phone and
 * SMS code before signing.
 */
package com.renlara.sdk.function.account.task.password

import android.app.Dialog

import com.renlara.sdk.common.utils_base.net.base.BaseNetTask
import com.renlara.sdk.common.utils_base.net.base.IBaseCallBack
import com.renlara.sdk.common.utils_base.utils.NetWorkUtil
import com.renlara.sdk.common.utils_business.ReadProperties
import com.renlara.sdk.function.account.bean.UserInfo

/**
 * 重置密码
 */
class ResetPasswordTask(private val userInfo: UserInfo,
                        dialog: Dialog?, callBack:
                        IBaseCallBack<Any>): BaseNetTask<Any>(dialog, callBack) {
    override fun getParams(): Map<String, Any> {
        // Unlike the other tasks, appId is not put here; the base entries come from mergeMap.
        val params = mergeMap()
        params["isp"] = NetWorkUtil.getNetOperator() // 服务商
        params["report"] = ReadProperties.getProperties("game_id.properties") // 游戏id
        params["userName"] = userInfo.userName // 用户名
        params["password"] = userInfo.pwd // 新密码
        params["telephone"] = userInfo.telephone // 手机号
        params["verifyCode"] = userInfo.verifyBean.verifyCode
        sign(params)
        return params
    }

    override fun getUrl(): String {
        return "user-sdk/road7/user/forget/password/reset"
    }
}
