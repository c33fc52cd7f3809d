/*
 * Adapts the generic event and lifecycle interfaces to the GDT action SDK. initSDK passes the
 * application context, action set id and secret key to GDTAction.init. Each event then becomes one
 * ActionUtils or GDTAction call, and some arguments are dropped or fixed on the way. Lifecycle
 * support sends an app-start action on onCreate only.
 */
package com.renlara.analysis.chanel.gdt

import android.app.Activity
import android.app.Application
import com.qq.gdt.action.ActionUtils
import com.qq.gdt.action.GDTAction
import com.renlara.analysis.bean.PayEvent
import com.renlara.analysis.impl.IEventImpl
import com.renlara.analysis.impl.ILifeCycleImpl
import org.json.JSONObject

class GDTEventHelper(private val userActionSetId: String, private val appSecretKey: String) :
    IEventImpl, ILifeCycleImpl {

    /**
     * The account id is dropped, so this overload reports exactly what the two-argument login
     * reports.
     */
    override fun onEventLogin(loginType: String, accountId: String, success: Boolean) {
        onEventLogin(loginType, success)
    }

    override fun initSDK(application: Application, debug: Boolean) {
        GDTAction.init(application.applicationContext, userActionSetId, appSecretKey)
    }

    /**
     * Registration is always reported as successful, and accountId is not sent.
     */
    override fun onEventRegister(registerType: String, accountId: String?) {
        ActionUtils.onRegister(registerType, true)
    }

    override fun onEventLogin(loginType: String, success: Boolean) {
        ActionUtils.onLogin(loginType, success)
    }

    /**
     * Only the role id is sent, and roleName is ignored.
     */
    override fun onEventCreateGameRole(roleId: String, roleName: String?) {
        ActionUtils.onCreateRole(roleId)
    }

    override fun onEventUpdateLevel(level: Int) {
        ActionUtils.onUpdateLevel(level)
    }

    override fun onEventPay(payEvent: PayEvent) {
        // money is multiplied by 100 before it is sent, so a money value of 6 arrives as 600.
        ActionUtils.onPurchase(
            payEvent.productType,
            payEvent.productName,
            payEvent.productId,
            payEvent.number,
            payEvent.payChannel,
            payEvent.coinType,
            payEvent.money * 100,
            payEvent.isSuccess
        )
    }

    override fun onEventCustomDefine(event: String, param: JSONObject?) {
        GDTAction.logAction(event, param)
    }

    /**
     * Each onCreate logs START_APP, so an app that creates several activities reports it once per
     * activity.
     */
    override fun onCreate(activity: Activity?) {
        GDTAction.logAction("START_APP")
    }

    override fun onResume(activity: Activity?) {
    }

    override fun onPause(activity: Activity?) {
    }

}
