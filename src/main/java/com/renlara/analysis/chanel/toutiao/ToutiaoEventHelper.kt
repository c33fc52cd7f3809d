/*
 * Maps the app's analytics events and Activity resume and pause calls onto the Bytedance AppLog
 * SDK, mostly through GameReportHelper's game-event calls. initSDK configures and starts AppLog
 * with appId and channel, and the event methods then use AppLog statics. Unlike the other trackers
 * here, payments are reported whether or not they succeeded, with isSuccess passed along.
 */
package com.renlara.analysis.chanel.toutiao

import android.app.Activity
import android.app.Application
import android.util.Log

import com.bytedance.applog.AppLog
import com.bytedance.applog.GameReportHelper
import com.bytedance.applog.InitConfig
import com.renlara.analysis.bean.PayEvent
import com.renlara.analysis.impl.IEventImpl
import com.renlara.analysis.impl.ILifeCycleImpl

import org.json.JSONObject

class ToutiaoEventHelper(private val appId: String, private val channel: String) : IEventImpl, ILifeCycleImpl {

    override fun initSDK(application: Application, debug: Boolean) {
        val ttConfig = InitConfig(appId, channel)
        ttConfig.setUriConfig(0)
        ttConfig.setEnablePlay(true)
        if (debug) {
            // SDK log output goes to Logcat under the tag "toutiao" only when debug is true;
            // otherwise no logger is set.
            ttConfig.setLogger { s, throwable -> Log.d("toutiao", s, throwable) }
        }
        AppLog.init(application, ttConfig)
    }

    override fun onEventRegister(registerType: String, accountId: String?) {
        // Registration is always reported as successful, and accountId is not sent.
        GameReportHelper.onEventRegister(registerType, true)
    }

    override fun onEventLogin(loginType: String, success: Boolean) {
        GameReportHelper.onEventLogin(loginType, success)
    }

    override fun onEventLogin(loginType: String, accountId: String, success: Boolean) {
        onEventLogin(loginType, success)
    }

    override fun onEventCreateGameRole(roleId: String, roleName: String?) {
        // Only roleId is sent; roleName is ignored.
        GameReportHelper.onEventCreateGameRole(roleId)
    }

    override fun onEventUpdateLevel(level: Int) {
        GameReportHelper.onEventUpdateLevel(level)
    }

    override fun onEventPay(payEvent: PayEvent) {
        GameReportHelper.onEventPurchase(
            payEvent.productType,
            payEvent.productName,
            payEvent.productId,
            payEvent.number,
            payEvent.payChannel,
            payEvent.coinType,
            payEvent.isSuccess,
            payEvent.money
        )
    }

    override fun onEventCustomDefine(event: String, param: JSONObject?) {
        // A null param picks the name-only onEventV3 overload rather than passing null to the
        // two-argument one.
        if (param == null) {
            AppLog.onEventV3(event)
        } else {
            AppLog.onEventV3(event, param)
        }
    }

    override fun onCreate(activity: Activity?) {

    }

    override fun onResume(activity: Activity?) {
        // A null activity is skipped, so AppLog records no resume for it.
        activity?.let { AppLog.onResume(it) }
    }

    override fun onPause(activity: Activity?) {
        activity?.let { AppLog.onPause(it) }
    }
}
