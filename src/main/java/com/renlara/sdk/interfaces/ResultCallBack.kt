/*
 * Generic callback whose single method defaults every argument.
 */
package com.renlara.sdk.interfaces

interface ResultCallBack : SDKCallBack {

    /**
     * Callers may pass only the values they have.
     */
    fun onResult(result: Any? = null, code: Int = 0, message: String? = null)
}
