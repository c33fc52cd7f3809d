/*
 * Checks the SMS code sent to the currently bound phone in the rebinding flow. The callback is
 * typed to CheckCodeBean, whose uuid carries the result of this check.
 */
package com.renlara.sdk.function.account.task.verifycode

import android.app.Dialog

import com.renlara.sdk.common.utils_base.net.base.BaseNetTask
import com.renlara.sdk.common.utils_base.net.base.IBaseCallBack
import com.renlara.sdk.common.utils_business.cache.BaseCache

import java.util.LinkedHashMap

/**
 * 重新绑定联系方式 校验旧手机（校验next）
 */
class CheckChangeBindingCodeTask(private val userName: String,
                           private val verifyCode: String,
                           private val requestId: String,
                           dialog: Dialog?,
                           callBack: IBaseCallBack<CheckCodeBean>): BaseNetTask<CheckCodeBean>(dialog, callBack) {
    override fun getParams(): Map<String, Any> {
        // No phone number is sent here, only userName, the code and requestId, the same key
        // SendChangeBindingCodeTask posts.
        val params = LinkedHashMap<String, Any>()
        params["appId"] = BaseCache.getInstance().appId // appId
        params["packageId"] = BaseCache.getInstance().packageId
        params["userName"] = userName
        params["code"] = verifyCode // 验证码
        params["requestId"] = requestId
        sign(params)
        return params
    }


    /**
     * This v2 path under telephone/bind/reset/code pairs with the get/v2 path of
     * SendChangeBindingCodeTask.
     */
    override fun getUrl(): String {
        return "user-sdk/road7/user/telephone/bind/reset/code/check/v2"
    }
}
