/*
 * Reports a user action, identified by session id, action type and user id, to the extend-sdk
 * service. It passes null to BaseNetTask instead of a loading dialog.
 */
package com.renlara.sdk.function.auth.task

import com.renlara.sdk.common.utils_base.net.base.BaseNetTask
import com.renlara.sdk.common.utils_base.net.base.IBaseCallBack

/**
 * 行为上报请求
 */
class ReportTask(private val sessionId: String, private val actionType: Int, private val userId: String, callBack: IBaseCallBack<Any>) : BaseNetTask<Any>(null, callBack) {

    override fun getParams(): Map<String, Any?> {
            // Starts from mergeMap(), so these three fields are added on top of its entries before
            // signing.
            val params: MutableMap<String, Any> = mergeMap()
            params["sessionId"] = sessionId
            params["actionType"] = actionType
            params["userId"] = userId
            sign(params)
            return params
        }
    override fun getUrl(): String = "extend-sdk" + "/road7/user/county/user/action/report"
}
