/*
 * Shows the account-and-password login dialog and routes its buttons to other dialog contents.
 * initView binds the form and buttons from resources named at runtime and registers this content
 * as their touch listener. onCreate then sets the register and forget-password links from cached
 * flags and, for an account login, pre-fills the form from the given user. On login the entered
 * credentials and an MD5 of the password go into a UserInfo, the shared login type is set to
 * account login, and control passes to the progress dialog.
 */
package com.renlara.sdk.ui.content

import android.app.Activity
import android.view.View
import com.renlara.sdk.common.utils_base.utils.CryptogramUtil
import com.renlara.sdk.common.utils_business.cache.BaseCache
import com.renlara.sdk.common.utils_ui.ResourceIdUtils
import com.renlara.sdk.common.utils_ui.ResourceUtil
import com.renlara.sdk.function.account.bean.UserInfo
import com.renlara.sdk.function.account.task.account.AccountTaskManager
import com.renlara.sdk.ui.base.SDKDialogContent
import com.renlara.sdk.widgets.AccountType
import com.renlara.sdk.widgets.AccountView
import kotlin.jvm.JvmStatic

/**
 * 账号登录
 */
class AccountLoginContent private constructor(activity: Activity, private var userInfo: UserInfo?) :
    SDKDialogContent(activity) {

    companion object {

        @JvmStatic
        fun newInstance(activity: Activity, userInfo: UserInfo? = null): AccountLoginContent {
            return AccountLoginContent(activity, userInfo)
        }
    }

    /**
     * 登录账号试图
     */
    private lateinit var accountView: AccountView

    /**
     * 注册按钮
     */
    private lateinit var accountRegisterView: View

    /**
     * 忘记密码按钮
     */
    private lateinit var forgetPasswordView: View

    /**
     * 返回按钮
     */
    private lateinit var backBtn: View

    /**
     * 登录按钮
     */
    private lateinit var loginBtn: View

    override fun createView(): Int {
        // The layout id is resolved from its name at runtime.
        return ResourceUtil.getLayoutId(activity, "cg_dialog_account_login")
    }

    override fun initView() {
        accountView = findViewById(ResourceIdUtils.getId("loginView"))
        accountView.setAccountType(AccountType.LOGIN)
        accountView.isFocusable = true

        forgetPasswordView = findViewById(ResourceIdUtils.getId("tv_fogret_pwd"))
        // Every button shares this listener; onTouchClick tells them apart by comparing the view.
        forgetPasswordView.setOnTouchListener(this)

        backBtn = findViewById(ResourceIdUtils.getId("btn_back"))
        backBtn.setOnTouchListener(this)
        loginBtn = findViewById(ResourceIdUtils.getId("btn_login"))
        loginBtn.setOnTouchListener(this)

        accountRegisterView = findViewById(ResourceIdUtils.getId("tv_account_register"))
        accountRegisterView.setOnTouchListener(this)
    }

    override fun onCreate(view: View?) {
        super.onCreate(view)
        // Default false; when the flag is false or missing, visibility stays as the layout
        // declares it.
        if (BaseCache.getInstance().get("is_self_register_display_flag", false) as Boolean) {
            accountRegisterView.visibility = View.VISIBLE
        }
        if (BaseCache.getInstance().get("is_forget_password_flag", true) as Boolean) {
            forgetPasswordView.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the link's space in the layout.
            forgetPasswordView.visibility = View.INVISIBLE
        }

        // The form is filled only when the shared login type is account login; userInfo may be
        // null here.
        if (AccountTaskManager.loginType == AccountTaskManager.LOGIN_TYPE_ACCOUNT_LOGIN) {
            accountView.setLoginInfoToUI(userInfo)
        }
    }

    override fun onTouchClick(view: View?) {
        if (view == forgetPasswordView) {
            jumpToDialog(ForgetPasswordContent.newInstance(activity))
        } else if (view == backBtn) {
            jumpToDialog(PhoneLoginContent.newInstance(activity))
        } else if (view == loginBtn) {
            val accountBean = accountView.getAccountBean()
            // A null bean stops the login with no further action here.
            if (accountBean == null) {
                return
            }
            // Reuses the passed-in user so its other fields carry over; otherwise a new one is
            // made.
            val userInfo = userInfo ?: UserInfo()
            userInfo.run {
                userName = accountBean.account
                password = accountBean.password
                // pwd holds the MD5 of the plain password, which stays in password.
                pwd = CryptogramUtil.encryptMD5(password)
                accountType = UserInfo.ACCOUNTTYPE_7ROAD
            }
            // Kept so a later login press from this content updates the same object.
            this.userInfo = userInfo

            // Set before the progress content is created, so the login type is already in place
            // when that content is built.
            AccountTaskManager.loginType = AccountTaskManager.LOGIN_TYPE_ACCOUNT_LOGIN
            jumpToDialog(ProgressContent.newInstance(activity, userInfo))
        } else if (view == accountRegisterView) {
            jumpToDialog(AccountRegisterContent.newInstance(activity))
        }
    }
}
