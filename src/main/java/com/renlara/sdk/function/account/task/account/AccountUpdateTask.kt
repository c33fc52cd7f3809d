/*
 * Upgrades a visitor or normal account by binding it through the upgrade endpoint. Request
 * parameters start from `mergeMap()` and add verification data, login token, user ids and carrier
 * and channel info. `getBindType` turns the user type and `bindAccountType` into the bind code.
 */
package com.renlara.sdk.function.account.task.account

import android.app.Dialog

import com.renlara.sdk.common.utils_base.net.base.BaseNetTask
import com.renlara.sdk.common.utils_base.net.base.IBaseCallBack
import com.renlara.sdk.common.utils_base.utils.NetWorkUtil
import com.renlara.sdk.common.utils_business.ReadProperties
import com.renlara.sdk.function.account.bean.AccountBean
import com.renlara.sdk.function.account.bean.UserInfo
import com.renlara.sdk.ui.content.fragmentcontent.accountupdate.BindAccountType

class AccountUpdateTask(private val userInfo: UserInfo, private var bindAccountType: BindAccountType,
                        dialog: Dialog?, callBack: IBaseCallBack<AccountBean>?)
    : BaseNetTask<AccountBean>(dialog, callBack) {

    override fun getUrl(): String = "user-sdk/road7/user/visitor/account/upgrade"

    override fun getParams(): MutableMap<String, Any?> {
        return mergeMap().apply {
            put("bindType", getBindType())
            put("verifyType", userInfo.verifyBean.verifyType)
            put("verifyCode", userInfo.verifyBean.verifyCode)
            put("visitorUserName", userInfo.userName)
            put("sdkLoginToken", userInfo.sdkLoginToken)
            put("userId", userInfo.userId)
            // The telephone value is sent as the user name, and again as `telephone`.
            put("userName", userInfo.telephone)
            put("password", userInfo.pwd)
            put("telephone", userInfo.telephone)
            put("userChannel", 0)
            put("isp", NetWorkUtil.getNetOperator()) //运营商
            put("report", ReadProperties.getProperties("game_id.properties")) //渠道信息
            // Signing runs after every `put`, so the signature covers all the parameters above.
            sign(this)
        }
    }

    /**
     * Mapping: visitor (type 2) gives 2 for REGISTER, otherwise 3; normal (type 0) gives 0 for
     * REGISTER, otherwise 1. Any other user type gives -1.
     */
    private fun getBindType(): Int {
        return when (userInfo.userType) {
        //游客账号
            2 -> {
                if (bindAccountType == BindAccountType.REGISTER) 2 else 3
            }
        //普通帐号
            0 -> {
                if (bindAccountType == BindAccountType.REGISTER) 0 else 1
            }
            else -> -1
        }
    }

    override fun isCustomResult(): Boolean  = true
}
