/*
 * Sends account, role, level, payment and custom events to the Reyun Tracking SDK. initSDK sets
 * debug mode before initWithKeyAndChannelId registers appId and channel. Role creation and
 * level-up have no dedicated call here; both become named custom events through
 * onEventCustomDefine, which sends only the event name to Tracking.setEvent.
 */
package com.renlara.analysis.chanel.reyun

import android.app.Application

import com.reyun.tracking.sdk.Tracking
import com.renlara.analysis.bean.PayEvent
import com.renlara.analysis.impl.IEventImpl

import org.json.JSONObject

class ReyunEventHelper(private val appId: String, private val channel: String) : IEventImpl {


    override fun initSDK(application: Application, debug: Boolean) {
        Tracking.setDebugMode(debug)
        Tracking.initWithKeyAndChannelId(application, appId, channel)
    }

    override fun onEventRegister(registerType: String, accountId: String?) {
        // accountId may be null and is passed through unchanged.
        Tracking.setRegisterWithAccountID(accountId)
    }

    override fun onEventLogin(loginType: String, success: Boolean) {
        Tracking.setLoginSuccessBusiness(loginType)
    }

    override fun onEventLogin(loginType: String, accountId: String, success: Boolean) {
        onEventLogin(accountId, success)
    }

    override fun onEventCreateGameRole(roleId: String, roleName: String?) {
        // roleId, roleName and the empty JSONObject are not sent, because onEventCustomDefine
        // forwards only the name.
        onEventCustomDefine("event_1", JSONObject())
    }

    override fun onEventUpdateLevel(level: Int) {
        onEventCustomDefine("event_2", JSONObject())
    }

    override fun onEventPay(payEvent: PayEvent) {
        // Currency is always "CNY". setPayment has no success flag, so only a successful payment
        // is reported; a failed one is no revenue.
        if (payEvent.isSuccess) {
            Tracking.setPayment(payEvent.transactionId, payEvent.payChannel, "CNY", payEvent.money.toFloat())
        }
    }

    override fun onEventCustomDefine(event: String, param: JSONObject?) {
        Tracking.setEvent(event)
    }
}
