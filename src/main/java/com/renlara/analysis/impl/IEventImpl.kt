package com.renlara.analysis.impl

import android.app.Application

import com.renlara.analysis.bean.PayEvent

import org.json.JSONObject

/**
 * 事件统计接口
 */
interface IEventImpl {
    /**
     * 初始化统计SDK
     */
    fun initSDK(application: Application, debug: Boolean)

    /**
     * 账号注册
     */
    fun onEventRegister(registerType: String, accountId: String?)

    /**
     * 账号登录
     */
    fun onEventLogin(loginType: String, success: Boolean)

    /**
     * 账号登录
     */
    fun onEventLogin(loginType: String, accountId: String, success: Boolean)

    /**
     * 创建游戏角色
     */
    fun onEventCreateGameRole(roleId: String, roleName: String?)

    /**
     * 角色升级
     */
    fun onEventUpdateLevel(level: Int)

    /**
     * 支付
     */
    fun onEventPay(payEvent: PayEvent)

    /**
     * 自定义事件
     */
    fun onEventCustomDefine(event: String, param: JSONObject?)
}
