package com.renlara.sdk.interfaces

/**
 * 年龄认证回调
 */
interface VerifyCallback : SDKCallBack {
    /**
     * 认证成功,返回识别到的年龄
     * @param age
     */
    fun finish(age:Int)

    /**
     * 认证失败
     * @param code 错误码
     * @param msg 错误消息
     */
    fun fail(code:Int,msg:String)

}
