package com.renlara.sdk.ui

import com.renlara.sdk.function.account.bean.UserInfo
import com.renlara.sdk.interfaces.ResultCallBack
import java.io.Serializable

/**
 * Describes a dialog request: uiType picks the page, while isAutoLogin, userInfo and
 * resultCallBack carry optional data. These start as false and null and are set after
 * construction.
 */
class DialogType(var uiType: UIType) :
    Serializable {
    var isAutoLogin: Boolean = false
    var userInfo: UserInfo? = null
    /**
     * Stays null unless the caller assigns it.
     */
    var resultCallBack: ResultCallBack? = null
    enum class UIType {
        /**
         * 登录页面
         */
        LOGIN,
        /**
         * 个人中心
         */
        PERSONAL_CENTER,
        /**
         * 公告
         */
        NOTICE,
        /**
         * 支付
         */
        PAY,
        /**
         * 账号升级
         */
        ACCOUNT_UPGRADE,
        /**
         * 实名制
         */
        AUTH;
    }
}
