/*
 * Submits a game role's details, tagged with a caller-supplied type code. Fields come from the
 * GameRoleBean, the cached player game user id, the network operator and game_id.properties. They
 * are added on top of mergeMap(), and the map is signed last.
 */
package com.renlara.sdk.function.submit.task

import com.renlara.sdk.common.utils_base.net.base.BaseNetTask
import com.renlara.sdk.common.utils_base.net.base.IBaseCallBack
import com.renlara.sdk.common.utils_base.utils.NetWorkUtil
import com.renlara.sdk.common.utils_business.ReadProperties
import com.renlara.sdk.common.utils_business.cache.BaseCache
import com.renlara.sdk.function.submit.bean.GameRoleBean

internal class SubmitTask(private val type: Int, private val gameRoleBean: GameRoleBean, private val exInfo: String?, callBack: IBaseCallBack<Any>) : BaseNetTask<Any>(null, callBack) {

    /**
     * Read once when the task is built, so later cache changes are not seen; the empty-string
     * argument is the fallback passed to the cache lookup.
     */
    private val gameUserId: String = BaseCache.getInstance().get("player_game_user_id", "").toString()

    override fun getUrl(): String {
        return "extend-sdk/road7/game/roleinfo/submit"
    }

    override fun getParams(): Map<String, Any?> {
        val params = mergeMap()
        // Null bean strings are sent as empty strings, while level is put unchanged.
        params["userId"] = gameRoleBean.userId ?: ""
        params["type"] = type
        params["roleId"] = gameRoleBean.roleId ?: ""
        params["roleName"] = gameRoleBean.roleName ?: ""
        params["level"] = gameRoleBean.roleLevel
        params["vipLevel"] = gameRoleBean.vipLevel ?: ""
        params["roleCreateTime"] = gameRoleBean.createRoleTime ?: ""
        params["gameZoneId"] = gameRoleBean.gameZoneId ?: ""
        params["gameUserId"] = gameUserId
        params["exInfo"] = exInfo ?: ""
        params["isp"] = NetWorkUtil.getNetOperator()
        params["report"] = ReadProperties.getProperties("game_id.properties")
        // Runs after every field is added, so it sees the complete map.
        sign(params)
        return params
    }
}
