/*
 * Reports installed-app information: app info, extra info and the game_id.properties contents are
 * added on top of mergeMap(), then the map is signed. No loading dialog is passed.
 */
package com.renlara.sdk.function.submit.task

import com.renlara.sdk.common.utils_base.net.base.BaseNetTask
import com.renlara.sdk.common.utils_base.net.base.IBaseCallBack
import com.renlara.sdk.common.utils_business.ReadProperties

internal class SubmitAppTask(private val info: String?, private val exInfo: String?, callBack: IBaseCallBack<Any>) : BaseNetTask<Any>(null, callBack) {

    override fun getUrl(): String {
        return "extend-sdk/road7/report/user/installed/app/info"
    }

    override fun getParams(): Map<String, Any?> {
        val params = mergeMap()
        params["appInfo"] = info
        // A null exInfo is sent as an empty string, but appInfo is put as given and may be null.
        params["exInfo"] = exInfo ?: ""
        params["report"] = ReadProperties.getProperties("game_id.properties")
        sign(params)
        return params
    }
}
