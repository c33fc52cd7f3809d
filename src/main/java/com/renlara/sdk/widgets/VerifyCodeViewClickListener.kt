package com.renlara.sdk.widgets

/**
 * Told when a code should be sent. The send button stays disabled until VerifyCodeView.countDown
 * is called.
 */
interface VerifyCodeViewClickListener {
    /**
     * The send button was pressed with a valid phone number.
     */
    fun sendVerifyCode(phoneNumber: String)
}
