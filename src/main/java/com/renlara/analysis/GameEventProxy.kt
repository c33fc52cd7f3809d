/*
 * Wraps one IEventImpl so the manager can treat every channel the same way, as both an event sink
 * and a lifecycle listener. Event calls go straight to the wrapped object. Lifecycle calls go
 * through only when the wrapped object also implements ILifeCycleImpl and are skipped otherwise,
 * so channels without lifecycle hooks need no empty stubs. The proxy adds no state of its own, and
 * each call returns after the single forwarded call.
 */
package com.renlara.analysis

import android.app.Activity
import android.app.Application
import com.renlara.analysis.bean.PayEvent
import com.renlara.analysis.impl.IEventImpl
import com.renlara.analysis.impl.ILifeCycleImpl
import org.json.JSONObject

class GameEventProxy(private val iEvent: IEventImpl) : IEventImpl,
    ILifeCycleImpl {

    override fun onEventLogin(loginType: String, accountId: String, success: Boolean) {
        iEvent.onEventLogin(loginType, accountId, success)
    }

    override fun initSDK(application: Application, debug: Boolean) {
        iEvent.initSDK(application, debug)
    }

    override fun onEventRegister(registerType: String, accountId: String?) {
        iEvent.onEventRegister(registerType, accountId)
    }

    override fun onEventLogin(loginType: String, success: Boolean) {
        iEvent.onEventLogin(loginType, success)
    }

    override fun onEventCreateGameRole(roleId: String, roleName: String?) {
        iEvent.onEventCreateGameRole(roleId, roleName)
    }

    override fun onEventUpdateLevel(level: Int) {
        iEvent.onEventUpdateLevel(level)
    }

    override fun onEventPay(payEvent: PayEvent) {
        iEvent.onEventPay(payEvent)
    }

    override fun onEventCustomDefine(event: String, param: JSONObject?) {
        iEvent.onEventCustomDefine(event, param)
    }

    override fun onCreate(activity: Activity?) {
        // The smart cast works because iEvent is a private val, so the check and the call always
        // see the same object.
        if (iEvent is ILifeCycleImpl) {
            iEvent.onCreate(activity)
        }
    }

    override fun onResume(activity: Activity?) {
        if (iEvent is ILifeCycleImpl) {
            iEvent.onResume(activity)
        }
    }

    override fun onPause(activity: Activity?) {
        if (iEvent is ILifeCycleImpl) {
            iEvent.onPause(activity)
        }
    }

}
