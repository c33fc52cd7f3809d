/*
 * Builds the signed create-order request: the user, chosen channel and amount come from the
 * caller, the rest of the order from the PayBean that PayManager filled. The dialog, if any, goes
 * to BaseNetTask unchanged.
 */
package com.renlara.sdk.function.pay.task

import android.app.Dialog
import com.renlara.sdk.common.utils_base.net.base.BaseNetTask
import com.renlara.sdk.common.utils_base.net.base.IBaseCallBack
import com.renlara.sdk.config.Constants
import com.renlara.sdk.function.pay.bean.OrderInfo
import com.renlara.sdk.function.pay.bean.PayBean

/**
 * 创建订单: the channel server answers the order to hand to the chosen pay channel.
 */
class CreateOrderTask(
    private val userId: String,
    private val payBean: PayBean,
    private val money: String,
    private val payChannel: String,
    dialog: Dialog?,
    callBack: IBaseCallBack<OrderInfo>
) : BaseNetTask<OrderInfo>(dialog, callBack) {

    override fun getUrl(): String = Constants.URL_CREATE_ORDER

    override fun getParams(): Map<String, Any?> {
        val params = mergeMap()
        params["userId"] = userId
        params["payChannel"] = payChannel
        params["money"] = money
        // Null text fields of the bean are sent as empty strings, so every key is present in the
        // map.
        params["productId"] = payBean.productId ?: ""
        params["productName"] = payBean.productName ?: ""
        params["gameOrderId"] = payBean.gameOrderId ?: ""
        params["gameZoneId"] = payBean.gameZoneId ?: ""
        params["roleId"] = payBean.roleId ?: ""
        params["roleName"] = payBean.roleName ?: ""
        params["level"] = payBean.level ?: ""
        // vipLevel and gameCoin are numbers and go in without a null fallback.
        params["vipLevel"] = payBean.vipLevel
        params["gameCoin"] = payBean.gameCoin
        params["gameExInfo"] = payBean.gameExInfo ?: ""
        params["exInfo"] = payBean.exInfo ?: ""
        // sign runs last, after every field is in, so any key added after this line is not part of
        // what sign was given.
        sign(params)
        return params
    }
}
