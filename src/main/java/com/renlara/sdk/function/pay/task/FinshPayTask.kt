/*
 * Sends the signed finish-pay report for one order, without a progress dialog.
 */
package com.renlara.sdk.function.pay.task

import com.renlara.sdk.common.utils_base.net.base.BaseNetTask
import com.renlara.sdk.common.utils_base.net.base.IBaseCallBack
import com.renlara.sdk.config.Constants

/**
 * 完成支付: reports how the pay channel ended an order (0 paid, 5 failed, 6 cancelled).
 */
class FinshPayTask(
    private val resultCode: Int,
    private val transactionId: String?,
    private val payChannel: String,
    callBack: IBaseCallBack<Any>
) : BaseNetTask<Any>(null, callBack) {

    override fun getUrl(): String = Constants.URL_FINSH_PAY

    override fun getParams(): Map<String, Any?> {
        val params = mergeMap()
        // A missing transactionId is sent as an empty string rather than left out.
        params["transactionId"] = transactionId ?: ""
        params["payChannel"] = payChannel
        params["resultCode"] = resultCode
        sign(params)
        return params
    }
}
