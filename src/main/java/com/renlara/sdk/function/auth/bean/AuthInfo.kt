/*
 * Identity-check result: the base code and message plus an age, defaulting to zero.
 */
package com.renlara.sdk.function.auth.bean

import com.renlara.sdk.common.utils_base.net.base.BaseMsgBean

class AuthInfo(code: Int = 0, error_msg: String? = null, var age: Int = 0) : BaseMsgBean(code, error_msg)
