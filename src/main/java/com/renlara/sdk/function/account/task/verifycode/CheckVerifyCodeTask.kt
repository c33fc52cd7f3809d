/*
 * First step of the forgotten-password flow: posts the user name, phone number and SMS code as a
 * signed map to the SMS-check endpoint, with the callback typed to Any.
 */
package com.renlara.sdk.function.account.task.verifycode

import android.app.Dialog

import com.renlara.sdk.common.utils_base.net.base.BaseNetTask
import com.renlara.sdk.common.utils_base.net.base.IBaseCallBack
import com.renlara.sdk.common.utils_business.cache.BaseCache

import java.util.LinkedHashMap

/**
 * 忘记密码-第一步 校验手机验证码是否正确
 */
class CheckVerifyCodeTask(private val userName: String,private val telephone: String,
                          private val verifyCode: String,
                          dialog: Dialog?, callBack: IBaseCallBack<Any>): BaseNetTask<Any>(dialog, callBack) {
    override fun getParams(): Map<String, Any> {
        val params = LinkedHashMap<String, Any>()
        params["appId"] = BaseCache.getInstance().appId // appId
        params["telephone"] = telephone // 手机号
        params["userName"] = userName
        // The code goes under verifyCode, the same key that ResetPasswordTask later sends it
        // under.
        params["verifyCode"] = verifyCode // 验证码
        sign(params)
        return params
    }


    override fun getUrl(): String {
        return "user-sdk/road7/user/forget/password/smsCheck"
    }
}
