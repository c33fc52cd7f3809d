/*
 * Shows a tips dialog offering an account update. The back and update buttons only report false or
 * true through the ResultCallBack, leaving the next step to the caller, while the switch text
 * opens a login dialog instead. Which login dialog opens depends on AccountTaskManager.loginType
 * as an earlier screen left it; for example, AccountRegisterContent sets it to
 * LOGIN_TYPE_ACCOUNT_REGISTER.
 */
package com.renlara.sdk.ui.content

import android.app.Activity
import android.view.View
import com.renlara.sdk.common.utils_ui.ResourceIdUtils
import com.renlara.sdk.common.utils_ui.ResourceUtil
import com.renlara.sdk.function.account.bean.UserInfo
import com.renlara.sdk.function.account.task.account.AccountTaskManager
import com.renlara.sdk.interfaces.ResultCallBack
import com.renlara.sdk.ui.base.SDKDialogContent

class AccountUpdateTipsContent private constructor(
    activity: Activity,
    private val userInfo: UserInfo,
    private val callBack: ResultCallBack
) : SDKDialogContent(activity) {

    /**
     * Bound in initView; each registers this dialog as its touch listener and is matched by
     * reference in onTouchClick.
     */
    private lateinit var btnBack: View
    private lateinit var btnUpdate: View
    private lateinit var switchView: View

    override fun createView(): Int {
        return ResourceUtil.getLayoutId(activity, "cg_dialog_account_update_tips")
    }

    override fun initView() {
        btnBack = findViewById(ResourceIdUtils.getId("btn_back"))
        btnBack.setOnTouchListener(this)
        btnUpdate = findViewById(ResourceIdUtils.getId("btn_update"))
        btnUpdate.setOnTouchListener(this)
        switchView = findViewById(ResourceIdUtils.getId("tv_switch"))
        switchView.setOnTouchListener(this)
    }

    override fun onTouchClick(view: View?) {
        when (view) {
            btnBack -> callBack.onResult(false)

            btnUpdate -> callBack.onResult(true)

            switchView -> switchAccount()
        }
    }


    /**
     * 手机号登录 和 普通账号登录 的 绑定手机号 界面切换
     */
    private fun switchAccount() {
        // The register and account-login types go back to AccountLoginContent, and any other value
        // goes to PhoneLoginContent; the same UserInfo is passed on either way.
        val dialogContent =
            if (AccountTaskManager.loginType == AccountTaskManager.LOGIN_TYPE_ACCOUNT_REGISTER || AccountTaskManager.loginType == AccountTaskManager.LOGIN_TYPE_ACCOUNT_LOGIN) {
                AccountLoginContent.newInstance(activity = activity, userInfo = userInfo)
            } else {
                PhoneLoginContent.newInstance(activity = activity, userInfo = userInfo)
            }
        jumpToDialog(dialogContent)
    }

    companion object {
        @JvmStatic
        fun newInstance(activity: Activity, userInfo: UserInfo, resultCallBack: ResultCallBack): AccountUpdateTipsContent{
            return AccountUpdateTipsContent(activity, userInfo, resultCallBack)
        }
    }
}
