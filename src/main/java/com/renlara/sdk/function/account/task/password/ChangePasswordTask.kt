/*
 * Sets a new password for userInfo.userName, sending the new password, phone number and SMS code
 * together with device identifiers as a signed map.
 */
package com.renlara.sdk.function.account.task.password

import android.app.Dialog

import com.renlara.sdk.common.utils_base.net.base.BaseNetTask
import com.renlara.sdk.common.utils_base.net.base.IBaseCallBack
import com.renlara.sdk.common.utils_base.utils.DeviceUtil
import com.renlara.sdk.common.utils_business.cache.BaseCache
import com.renlara.sdk.function.account.bean.UserInfo

import java.util.LinkedHashMap

/**
 * 设置新密码
 */
class ChangePasswordTask(private val userInfo: UserInfo,
                         dialog: Dialog?, callBack: IBaseCallBack<Any>): BaseNetTask<Any>(dialog, callBack) {
    override fun getParams(): Map<String, Any> {
        // LinkedHashMap keeps insertion order, so the map iterates appId, deviceNo, device,
        // verifyCode, userName, password, telephone.
        val params = LinkedHashMap<String, Any>()
        params["appId"] = BaseCache.getInstance().appId // appId
        params["deviceNo"] = DeviceUtil.getImei() // 设备号
        params["device"] = DeviceUtil.getDeviceInfo() // 设备信息
        // The code is read from the nested verifyBean of userInfo, not from a constructor
        // argument.
        params["verifyCode"] = userInfo.verifyBean.verifyCode // 验证码
        params["userName"] = userInfo.userName
        params["password"] = userInfo.pwd // 新密码
        params["telephone"] = userInfo.telephone // 手机号
        sign(params)
        return params
    }


    override fun getUrl(): String {
        return "user-sdk/road7/user/password/setting"
    }
}
