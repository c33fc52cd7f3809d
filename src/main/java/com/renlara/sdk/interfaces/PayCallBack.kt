package com.renlara.sdk.interfaces

import com.renlara.sdk.function.pay.bean.PayResultBean

interface PayCallBack : SDKCallBack {

    /**
     * 支付完成
     * @param payResultBean 支付回调结果
     */
    fun payFinish(payResultBean: PayResultBean)

    /**
     * 支付失败
     * @param msg 错误信息
     */
    fun payFail(msg: String)
}
