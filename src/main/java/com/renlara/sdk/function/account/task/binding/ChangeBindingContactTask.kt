/*
 * Sends the last request of the phone rebinding flow. It posts the new phone with its code and the
 * old phone with its code, plus requestId and a uuid, as a signed map to the reset-binding
 * endpoint.
 */
package com.renlara.sdk.function.account.task.binding

import com.renlara.sdk.common.utils_base.net.base.BaseNetTask
import com.renlara.sdk.common.utils_base.net.base.IBaseCallBack
import com.renlara.sdk.common.utils_business.cache.BaseCache
import com.renlara.sdk.ui.dialog.LoadingDialog
import com.renlara.sdk.widgets.VerifyCodeInfo

import java.util.HashMap

/**
 * 修改绑定联系方式（手机）（全新绑定）
 */
class ChangeBindingContactTask(private val verifyCodeInfo: VerifyCodeInfo,
                               private val oldVerifyCodeInfo: VerifyCodeInfo,
                               private val userName: String,
                               private val requestId: String,
                               private val resultId: String,
                               loadingDialog: LoadingDialog,
                               callBack: IBaseCallBack<Any>) : BaseNetTask<Any>(loadingDialog, callBack) {
    /**
     * HashMap gives no fixed key order, and sign receives the map only after every entry is in it.
     */
    override fun getParams(): Map<String, Any> {
        val params = HashMap<String, Any>()
        params["appId"] = BaseCache.getInstance().appId
        params["packageId"] = BaseCache.getInstance().packageId
        params["userName"] = userName
        params["newTelephone"] = verifyCodeInfo.phoneNumber
        params["code"] = verifyCodeInfo.verifyCode
        // The old number and its code are read from oldVerifyCodeInfo, a second instance kept
        // apart from verifyCodeInfo.
        params["oldTelephone"] = oldVerifyCodeInfo.phoneNumber
        params["oldValidateCode"] = oldVerifyCodeInfo.verifyCode
        params["requestId"] = requestId
        // resultId is sent under the key uuid, the same name as the field of CheckCodeBean.
        params["uuid"] = resultId
        sign(params)
        return params
    }


    override fun getUrl(): String {
        return "user-sdk/road7/user/reset/bind/telephone"
    }
}
