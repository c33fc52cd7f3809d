package com.renlara.analysis.bean

/**
 * One payment as the attribution channels report it; money is in yuan.
 */
class PayEvent {
    /**
     * Money is an Int, so only whole yuan fit; fractions cannot be held.
     */
    var transactionId: String? = null
    var productType: String? = null
    var productName: String? = null
    var productId: String? = null
    var number: Int = 0
    var payChannel: String? = null
    var coinType: String? = null
    var money: Int = 0
    var isSuccess: Boolean = false
}
