package com.renlara.sdk.function.account.bean

import java.io.Serializable

/**
 * The verification a register or password request carries: its type (0 none, 2 SMS) and the code.
 */
class VerifyBean(var verifyType: Int, var verifyCode: String) : Serializable
