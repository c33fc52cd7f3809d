/*
 * Requests a user's order list from the pay service as a network task: the user id and last-time
 * strings from the constructor, plus the cached app id, go into a parameter map that is signed
 * before the base task receives it with the endpoint path.
 */
package com.renlara.sdk.function.pay.task

import com.renlara.sdk.common.utils_base.net.base.BaseNetTask
import com.renlara.sdk.common.utils_base.net.base.IBaseCallBack
import com.renlara.sdk.common.utils_business.cache.BaseCache
import com.renlara.sdk.function.pay.bean.OrderListMsgBean
import com.renlara.sdk.ui.dialog.LoadingDialog

internal class OrderListTask(
    private val mLastTime: String,
    private val userId: String,
    loadingDialog: LoadingDialog,
    callBack: IBaseCallBack<OrderListMsgBean>
) : BaseNetTask<OrderListMsgBean>(loadingDialog, callBack) {

    override fun getUrl(): String {
        return "pay-sdk/road7/pay/order/list/v2"
    }

    override fun getParams(): Map<String, Any?> {
        // Starts from an empty map instead of mergeMap(), so only these three fields are present
        // when sign runs.
        val params = HashMap<String, Any>()
        params["appId"] = BaseCache.getInstance().appId
        params["userId"] = userId
        params["lastTime"] = mLastTime
        sign(params)
        return params
    }

    override fun isCustomResult(): Boolean {
        return true
    }
}
