/*
 * Requests an SMS code for the phone rebinding flow. It posts userName, the target telephone,
 * requestId and the cached appId and packageId as a signed map.
 */
package com.renlara.sdk.function.account.task.verifycode

import android.app.Dialog

import com.renlara.sdk.common.utils_base.net.base.BaseNetTask
import com.renlara.sdk.common.utils_base.net.base.IBaseCallBack
import com.renlara.sdk.common.utils_business.cache.BaseCache

import java.util.HashMap

/**
 * 重新绑定联系方式 发送验证码（发送next）
 */
class SendChangeBindingCodeTask(private val userName: String,
                          private val telephone: String,
                          private val requestId: String,
                          dialog: Dialog?,
                          callBack: IBaseCallBack<Any>): BaseNetTask<Any>(dialog, callBack) {
    override fun getParams(): Map<String, Any> {
        // Entries must go in before sign is called, since sign receives this map and the same map
        // is returned.
        val params = HashMap<String, Any>()
        params["appId"] = BaseCache.getInstance().appId // appId
        params["packageId"] = BaseCache.getInstance().packageId
        params["userName"] = userName
        params["telephone"] = telephone // 手机号
        // requestId ties this send to the later CheckChangeBindingCodeTask and ChangeBindingContactTask
        // calls.
        params["requestId"] = requestId
        sign(params)
        return params
    }


    /**
     * Its path differs from CheckChangeBindingCodeTask's only in get versus check.
     */
    override fun getUrl(): String {
        return "user-sdk/road7/user/telephone/bind/reset/code/get/v2"
    }
}
