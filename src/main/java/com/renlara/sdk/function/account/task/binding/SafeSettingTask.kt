/*
 * Binds a phone number to the account given by userId, sending the number and its verification
 * code as a signed parameter map to the contact-binding endpoint.
 */
package com.renlara.sdk.function.account.task.binding

import com.renlara.sdk.common.utils_base.net.base.BaseNetTask
import com.renlara.sdk.common.utils_base.net.base.IBaseCallBack
import com.renlara.sdk.common.utils_business.cache.BaseCache
import com.renlara.sdk.ui.dialog.LoadingDialog
import com.renlara.sdk.widgets.VerifyCodeInfo

import java.util.HashMap

/**
 * 安全设置
 */
class SafeSettingTask(
        private val verifyCodeInfo: VerifyCodeInfo,
        private val userId: Long,
        loadingDialog: LoadingDialog, callBack: IBaseCallBack<Any>): BaseNetTask<Any>(loadingDialog, callBack) {
    override fun getParams(): Map<String, Any> {
        val params = HashMap<String, Any>()
        params["appId"] = BaseCache.getInstance().appId // appId
        // userId goes in as a Long, and no userName or packageId is sent by this task.
        params["userId"] = userId
        params["contact"] = verifyCodeInfo.phoneNumber // 手机号
        params["code"] = verifyCodeInfo.verifyCode // 验证码
        // type and operatorType are fixed, so every call binds a phone with the same operation
        // type.
        params["type"] = 2 // 2：手机
        params["operatorType"] = 0 //业务操作类型
        sign(params)
        return params
    }


    override fun getUrl(): String {
        return "user-sdk/road7/user/contact/bind/v2"
    }
}
