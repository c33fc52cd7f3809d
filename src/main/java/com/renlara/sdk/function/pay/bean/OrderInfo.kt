/*
 * A serializable order record whose fields are all nullable; orderInfo is typed Any, so it can
 * hold any payload.
 */
package com.renlara.sdk.function.pay.bean

import java.io.Serializable

data class OrderInfo(
        var amount: String? = null,
        var orderInfo: Any? = null,
        var currency: String? = null,
        var transactionId: String? = null
) : Serializable
