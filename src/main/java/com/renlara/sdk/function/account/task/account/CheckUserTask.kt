/*
 * Checks a user name during password recovery. It builds a fresh map of app id, device number,
 * device info and the user name, and signs it, instead of starting from `mergeMap()`. The reply is
 * parsed as a `CheckUserBean`.
 */
package com.renlara.sdk.function.account.task.account

import android.app.Dialog

import com.renlara.sdk.common.utils_base.net.base.BaseNetTask
import com.renlara.sdk.common.utils_base.net.base.IBaseCallBack
import com.renlara.sdk.common.utils_base.utils.DeviceUtil
import com.renlara.sdk.common.utils_business.cache.BaseCache
import com.renlara.sdk.function.account.bean.CheckUserBean

/**
 *  忘记密码时校验用户名
 */

class CheckUserTask(private val userName: String
                    , dialog: Dialog?, callBack: IBaseCallBack<CheckUserBean>?)
    : BaseNetTask<CheckUserBean>(dialog, callBack) {
    override fun getParams(): MutableMap<String, Any?> {
        return mutableMapOf<String, Any?>().also {
            it["appId"] = BaseCache.getInstance().appId
            it["deviceNo"] = DeviceUtil.getImei()
            it["device"] = DeviceUtil.getDeviceInfo()
            it["userName"] = userName
            // The signature is computed over the four entries above, so any new parameter must be
            // added before this call.
            sign(it)
        }
    }

    override fun getUrl(): String {
        return "user-sdk/road7/user/forget/password/userCheck"
    }
}
