/*
 * Sends a name and ID-card number to the user verification path and reports the result as AuthInfo
 * through the callback. BaseNetTask receives the loading dialog and callback, and this class
 * supplies only the signed parameters and the path.
 */
package com.renlara.sdk.function.auth.task

import com.renlara.sdk.common.utils_base.net.base.BaseNetTask
import com.renlara.sdk.common.utils_base.net.base.IBaseCallBack
import com.renlara.sdk.common.utils_business.cache.BaseCache
import com.renlara.sdk.function.auth.bean.AuthInfo
import com.renlara.sdk.ui.dialog.LoadingDialog

class RealNameAuthTask(private val userName: String?, private val name: String,
                       private val identity: String, loadingDialog: LoadingDialog,
                       callBack: IBaseCallBack<AuthInfo>)
    : BaseNetTask<AuthInfo>(loadingDialog, callBack) {

    override fun getParams(): Map<String, Any?> {
            val params = java.util.HashMap<String, Any>()
            params["appId"] = BaseCache.getInstance().appId
            params["packageId"] = BaseCache.getInstance().packageId
            // A null userName falls back to the cached player_name, with an empty-string default.
            params["userName"] = userName ?: BaseCache.getInstance()["player_name", ""]
            params["name"] = this.name
            params["idCard"] = this.identity
            // Signing comes after every field is set, so each value is in the map when it is
            // signed.
            sign(params)
            return params
        }

    override fun getUrl(): String = "/user-sdk" + "/road7/user/verified"
}
