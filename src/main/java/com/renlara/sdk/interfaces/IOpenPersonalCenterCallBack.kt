/*
 * Callback for opening the personal center, which reports its outcome as an integer code.
 */
package com.renlara.sdk.interfaces

interface IOpenPersonalCenterCallBack : SDKCallBack {

    /**
     * Compare code against the constants in the companion object below.
     */
    fun onSuccess(code: Int)

    companion object {
        /**
         * 实名
         */
        const val REAL_NAME_AUTH = 0
        /**
         * 无需切换
         */
        const val NONE_CHANGE = 1
        /**
         * 提示游客数据升级
         */
        const val GUEST_UP_DATA = 2
        /**
         * 绑定手机号
         */
        const val BIND_PHONE = 3
    }

}
