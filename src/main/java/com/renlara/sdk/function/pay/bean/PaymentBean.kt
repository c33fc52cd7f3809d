/*
 * A serializable list of payment channels that carries its own code and error_msg.
 */
package com.renlara.sdk.function.pay.bean

import java.io.Serializable

data class PaymentBean(
        var payments: List<PayChannelBean>? = null,
        val code: Int = 0,
        val error_msg: String? = null
) : Serializable
