/*
 * Forwards the app's analytics events and Activity lifecycle calls to the Kuaishou TurboAgent SDK,
 * implementing the IEventImpl and ILifeCycleImpl contracts. initSDK builds a TurboConfig from the
 * constructor's appId, appName and channel, and hands it to TurboAgent.init. The event methods
 * then call TurboAgent statics directly, and several inputs, such as account ids and login type,
 * are not passed on.
 */
package com.renlara.analysis.chanel.kuaishou

import android.app.Activity
import android.app.Application

import com.kwai.monitor.log.TurboAgent
import com.kwai.monitor.log.TurboConfig
import com.renlara.analysis.bean.PayEvent
import com.renlara.analysis.impl.IEventImpl
import com.renlara.analysis.impl.ILifeCycleImpl

import org.json.JSONObject

class KwEventHelper(private val appId: String, private val appName: String, private val channel: String) : IEventImpl, ILifeCycleImpl {


    override fun initSDK(application: Application, debug: Boolean) {
        val kwConfig =
            TurboConfig.TurboConfigBuilder.create(application).setAppId(appId).setAppName(appName).setAppChannel(channel).setEnableDebug(debug).build()
        TurboAgent.init(kwConfig)
    }

    override fun onEventRegister(registerType: String, accountId: String?) {
        // Only the fact of registering is reported; registerType and accountId are not sent.
        TurboAgent.onRegister()
    }

    override fun onEventLogin(loginType: String, success: Boolean) {
    }

    override fun onEventLogin(loginType: String, accountId: String, success: Boolean) {
        onEventLogin(loginType, success)
    }

    override fun onEventCreateGameRole(roleId: String, roleName: String?) {
        // Only roleName is reported, and it may be null; roleId is not sent.
        TurboAgent.onGameCreateRole(roleName)
    }

    override fun onEventUpdateLevel(level: Int) {
        TurboAgent.onGameUpgradeRole(level)
    }

    override fun onEventPay(payEvent: PayEvent) {

        // Only successful payments reach TurboAgent, with money converted to a Double for
        // onOrderPayed.
        if (payEvent.isSuccess) {
            TurboAgent.onOrderPayed(payEvent.money.toDouble())
        }
    }

    override fun onEventCustomDefine(event: String, param: JSONObject?) {

    }

    override fun onCreate(activity: Activity?) {
        // Reports app activity on every create, even when activity is null.
        TurboAgent.onAppActive()
    }

    override fun onResume(activity: Activity?) {
        activity?.let { TurboAgent.onPageResume(it) }
    }

    override fun onPause(activity: Activity?) {
        activity?.let { TurboAgent.onPagePause(it) }
    }
}
