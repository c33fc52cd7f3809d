/*
 * Fetches the notice list from the extend-sdk service, with the result typed as a list of
 * NoticeBean. Each call to getParams builds a fresh map from the cached app and package ids, the
 * device locale and the current client time, then signs it. The source and type values are fixed
 * at 1.
 */
package com.renlara.sdk.function.notice.task

import android.app.Dialog
import com.renlara.sdk.common.utils_base.net.base.BaseNetTask
import com.renlara.sdk.common.utils_base.net.base.IBaseCallBack
import com.renlara.sdk.common.utils_base.utils.DateUtil
import com.renlara.sdk.common.utils_business.cache.BaseCache
import com.renlara.sdk.function.notice.bean.NoticeBean
import java.util.Locale

/**
 * 获取公告数据请求
 */
class NoticeTask(dialog: Dialog?, callback: IBaseCallBack<List<NoticeBean>?>) : BaseNetTask<List<NoticeBean>>(dialog, callback) {
    override fun getParams(): Map<String, Any?> {
            val params = HashMap<String, Any>()
            params["appId"] = BaseCache.getInstance().appId
            params["source"] = 1
            params["packageId"] = BaseCache.getInstance().packageId
            params["type"] = 1
            // The locale's language and country are joined with a hyphen, so English in the US
            // gives "en-US". A locale with an empty country gives "en-".
            params["language"] = Locale.getDefault().language + "-" + Locale.getDefault().country
            // The time is taken on every getParams call, so each request carries its own
            // timestamp.
            params["clientTime"] = DateUtil.getCurrentTimeFormat()
            sign(params)
            return params
        }

    override fun getUrl(): String = "extend-sdk" + "/road7/extend/notice/list"
}
