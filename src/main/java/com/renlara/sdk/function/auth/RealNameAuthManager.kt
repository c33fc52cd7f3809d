package com.renlara.sdk.function.auth

import android.app.Activity
import com.renlara.sdk.common.utils_base.net.base.IBaseCallBack
import com.renlara.sdk.common.utils_base.utils.LogUtils
import com.renlara.sdk.common.utils_business.cache.BaseCache
import com.renlara.sdk.config.ChannelKeyConfig
import com.renlara.sdk.function.CallBackHelper
import com.renlara.sdk.function.account.AccountManager
import com.renlara.sdk.function.account.bean.UserInfo
import com.renlara.sdk.function.auth.task.ReportTask
import com.renlara.sdk.interfaces.ResultCallBack
import com.renlara.sdk.ui.DialogType
import com.renlara.sdk.ui.activity.SDKActivity

/**
 * Real-name authentication: the AUTH screen (on demand, or during login when the channel asks for
 * it) and the anti-addiction enter/leave reports.
 */
object RealNameAuthManager {

    /**
     * The AUTH screen reports an age (0 while the check is pending); anything else is a failure.
     */
    private fun openAuth(activity: Activity, userInfo: UserInfo?, onAge: (Int) -> Unit, onFail: (Int, String?) -> Unit) {
        SDKActivity.jump(activity, DialogType(DialogType.UIType.AUTH).apply {
            this.userInfo = userInfo
            resultCallBack = object : ResultCallBack {
                override fun onResult(result: Any?, code: Int, message: String?) {
                    // A negative or non-Int result counts as a failure, and that call's code and
                    // message are passed on.
                    if (result is Int && result >= 0) onAge(result) else onFail(code, message)
                }
            }
        })
    }

    @JvmStatic
    fun openVerify(activity: Activity) {
        // Works on the stored login user. An age above 0 marks the user verified; 0 leaves the
        // check pending.
        openAuth(activity, AccountManager.getLoginInfo(), { age ->
            AccountManager.updateUserAuthInfo(age, age > 0)
            CallBackHelper.authSuccess(age)
        }, { code, message ->
            CallBackHelper.authFail(code, message ?: "")
        })
    }

    /**
     * Lets a login through when the channel asks for no real-name check or the user has passed
     * it; otherwise the login waits for the AUTH screen.
     */
    @JvmStatic
    fun checkRealNameAuth(activity: Activity, userInfo: UserInfo, onSuccess: (UserInfo) -> Unit, onFail: (Int, String?) -> Unit) {
        val required = BaseCache.getInstance().get(ChannelKeyConfig.IS_CERTIFICATION_FLAG, false) as Boolean
        // A user already at VERIFIED_CODE skips the screen even when the channel requires the
        // check.
        if (!required || userInfo.verified == UserInfo.VERIFIED_CODE) {
            onSuccess(userInfo)
            return
        }
        openAuth(activity, userInfo, { age ->
            userInfo.age = age
            // Age 0 (still pending) lets the login through as VERIFYING_CODE instead of failing
            // it.
            userInfo.verified = if (age > 0) UserInfo.VERIFIED_CODE else UserInfo.VERIFYING_CODE
            onSuccess(userInfo)
        }, onFail)
    }

    /**
     * 上报用户行为: actionType 1 entering the game, 0 leaving it.
     */
    @JvmStatic
    fun onEvent(sessionId: String, actionType: Int) {
        // The user id is sent as text. The reply is ignored and a failure is only logged, so the
        // game never hears of either.
        ReportTask(sessionId, actionType, AccountManager.getUserId().toString(), object : IBaseCallBack<Any> {
            override fun onSuccess(data: Any?) {
            }

            override fun onFailure(code: Int, errMessage: String?) {
                LogUtils.e("report fail code:$code,message:$errMessage")
            }
        }).execute()
    }
}
