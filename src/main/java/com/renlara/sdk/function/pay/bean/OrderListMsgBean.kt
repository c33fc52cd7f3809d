/*
 * Order list response that adds a nullable order list and a lastTime string to BaseMsgBean's code
 * and message.
 */
package com.renlara.sdk.function.pay.bean

import com.renlara.sdk.common.utils_base.net.base.BaseMsgBean

class OrderListMsgBean(code: Int = 0, msg: String? = null,
                       var lastTime: String? = null,
                       var data: List<Order>? = null) : BaseMsgBean(code, msg)
