/*
 * Keeps a registry of named GameEventProxy instances and passes every analytics and lifecycle call
 * on to each of them, so a caller reports an event once and every registered channel receives it.
 * Proxies are added by key through addGameEvent, and the string constants supply keys for the
 * known channels. Register proxies before calling initSDK, because it initialises only the proxies
 * already in the map. Each later event reaches only the proxies present at that moment. The map is
 * a plain HashMap with no synchronisation, and channels are called in no fixed order.
 */
package com.renlara.analysis

import android.app.Activity
import android.app.Application
import com.renlara.analysis.bean.PayEvent
import org.json.JSONObject

object GameEventManager {

    /**
     * 广点通
     */
    const val GDT = "guandiantong"

    /**
     * 快手
     */
     const val KuaiShou = "kuaishou"

    /**
     * 热云统计
     */
      const val ReYun = "reyun"

    /**
     * 头条
     */
     const val TouTiao = "toutiao"


    /**
     * Keyed by channel name. Adding a proxy under an existing key replaces the earlier one rather
     * than adding a second entry.
     */
    private val eventProxies = HashMap<String, GameEventProxy>()

    fun addGameEvent(key: String, proxy: GameEventProxy) {
        eventProxies[key] = proxy
    }

    /**
     * Returns null when no proxy is registered under the key.
     */
    fun getGameEventProxy(key: String): GameEventProxy? {
        return if (eventProxies.keys.contains(key)) {
            eventProxies[key]
        } else {
            null
        }
    }

    fun initSDK(application: Application, debug: Boolean) {
        eventProxies.forEach {
            it.value.initSDK(application, debug)
        }
    }

    fun onEventRegister(registerType: String, accountId: String?) {
        eventProxies.forEach {
            it.value.onEventRegister(registerType, accountId)
        }
    }

    fun onEventLogin(loginType: String, success: Boolean) {
        eventProxies.forEach {
            it.value.onEventLogin(loginType, success)
        }
    }

    /**
     * This overload also carries the account id and goes to the matching three-argument overload
     * of each proxy.
     */
    fun onEventLogin(loginType: String, accountId: String, success: Boolean) {
        eventProxies.forEach {
            it.value.onEventLogin(loginType, accountId, success)
        }
    }

    fun onEventCreateGameRole(roleId: String, roleName: String?) {
        eventProxies.forEach {
            it.value.onEventCreateGameRole(roleId, roleName)
        }
    }

    fun onEventUpdateLevel(level: Int) {
        eventProxies.forEach {
            it.value.onEventUpdateLevel(level)
        }
    }

    fun onEventPay(payEvent: PayEvent) {
        eventProxies.forEach {
            it.value.onEventPay(payEvent)
        }
    }

    fun onEventCustomDefine(event: String, param: JSONObject?) {
        eventProxies.forEach {
            it.value.onEventCustomDefine(event, param)
        }
    }

    fun onCreate(activity: Activity?) {
        eventProxies.forEach {
            it.value.onCreate(activity)
        }
    }

    fun onResume(activity: Activity?) {
        eventProxies.forEach {
            it.value.onResume(activity)
        }
    }

    fun onPause(activity: Activity?) {
        eventProxies.forEach {
            it.value.onPause(activity)
        }
    }

}
