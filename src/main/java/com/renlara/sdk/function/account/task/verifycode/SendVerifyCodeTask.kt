/*
 * Requests an SMS verification code for a phone number, tagged with one of the VALIDATE_TYPE_*
 * purposes and the device language, as a signed map to the validatecode endpoint.
 */
package com.renlara.sdk.function.account.task.verifycode

import android.app.Dialog

import com.renlara.sdk.common.utils_base.net.base.BaseNetTask
import com.renlara.sdk.common.utils_base.net.base.IBaseCallBack
import com.renlara.sdk.common.utils_business.cache.BaseCache

import java.util.HashMap
import java.util.Locale

/**
 * 发送验证码
 */
class SendVerifyCodeTask(private val userName: String,
                         private val phoneNumber: String,
                         private val validateType: Int,
                         dialog: Dialog?,
                         callBack: IBaseCallBack<Any>): BaseNetTask<Any>(dialog, callBack) {
    override fun getParams(): Map<String, Any> {
        val params = HashMap<String, Any>()
        params["appId"] = BaseCache.getInstance().appId // appId
        params["userName"] = userName  // 用户名，账号绑定手机时回传
        // The same number is sent under both key and contact.
        params["key"] = phoneNumber // 手机号
        params["contact"] = phoneNumber // 手机号
        params["validateType"] = validateType // 验证码类型，见 VALIDATE_TYPE_*
        params["type"] = 2 // 手机类型
        // Built from the default Locale at call time: a device set to Chinese in China gives
        // zh-CN, and a locale with no country gives a trailing hyphen such as zh-.
        params["language"] = (Locale.getDefault().language
                + "-"
                + Locale.getDefault().country) // 手机系统语言
        sign(params)
        return params
    }


    override fun getUrl(): String {
        return "user-sdk/road7/user/validatecode/get"
    }

    /**
     * validateType is a plain Int, so getParams sends any value, not only these constants.
     */
    companion object {
        /**
         * 绑定手机验证码类型
         */
        const val VALIDATE_TYPE_ACCOUNT_BINGED = 3// 绑定账号
        const val VALIDATE_TYPE_CHANGE_PASSWORD = 4// 修改密码
        const val VALIDATE_TYPE_CHANGE_BINGED = 6// 重新绑定
        const val VALIDATE_TYPE_QUICK_LOGIN = 8// 快捷登录短信验证码
        const val VALIDATE_TYPE_BIND_LOGIN = 9// 绑定登录短信验证码
        const val VALIDATE_TYPE_BIND_REGISTER = 10// 绑定注册短信验证码
        const val VALIDATE_TYPE_RESET_PASSWORD = 11// 重置密码短信验证码
    }
}
