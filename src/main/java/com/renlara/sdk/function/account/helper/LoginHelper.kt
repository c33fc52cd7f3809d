/*
 * Decides how a login starts: it reads the silent-login switch from BaseCache and either opens the
 * login screens through SDKActivity or registers a silent account through AccountTaskManager. A
 * silent account that comes back must still pass RealNameAuthManager's check before loginSuccess
 * is reported, and any failure on the way ends in loginFailure.
 */
package com.renlara.sdk.function.account.helper

import android.app.Activity
import com.renlara.sdk.common.utils_base.interfaces.CallBackListener
import com.renlara.sdk.common.utils_business.cache.BaseCache
import com.renlara.sdk.config.ChannelKeyConfig
import com.renlara.sdk.function.account.bean.UserInfo
import com.renlara.sdk.function.account.task.account.AccountTaskManager
import com.renlara.sdk.function.auth.RealNameAuthManager
import com.renlara.sdk.ui.DialogType
import com.renlara.sdk.ui.activity.SDKActivity

/**
 * Starts a login: with the silent-login switch on and no stored user, a silent account is
 * registered without any screen; otherwise the login screens open.
 */
object LoginHelper {

    @JvmStatic
    fun login(activity: Activity, dialogType: DialogType) {
        // The switch is read with false as its default, so the screens open unless the switch is
        // set.
        val silence = BaseCache.getInstance().get(ChannelKeyConfig.IS_SILENCE_LOGIN_FLAG, false) as Boolean
        // A dialogType that already carries a user always goes to the screens, even with the
        // switch on.
        if (!silence || dialogType.userInfo != null) {
            SDKActivity.jump(activity, dialogType)
            return
        }
        AccountTaskManager.silenceLogin(null, object : CallBackListener<UserInfo> {
            override fun onSuccess(data: UserInfo) {
                RealNameAuthManager.checkRealNameAuth(activity, data, {
                    AccountTaskManager.loginSuccess(it)
                }, { code, message ->
                    AccountTaskManager.loginFailure(code, message)
                })
            }

            override fun onFailure(code: Int, message: String?) {
                AccountTaskManager.loginFailure(code, message)
            }
        })
    }
}
