/*
 * Shows a loading dialog while a register-or-login task runs, then leads the user through the
 * steps that follow a login. onCreate fills in the account label and starts
 * AccountTaskManager.registerOrLogin. Both success and failure are held back so the loading view
 * stays up for at least SHOW_TIME. On success a popup appears at the top of the screen for
 * SHOW_TIME, then the flow branches by user type and login type into guest save and upgrade
 * dialogs, phone binding, or the real-name check. That check ends in loginSuccess, which dismisses
 * the dialog, or loginFailure, which returns to a login page. The cancel flag, set by
 * backLoginPage, stops a late success from showing the popup.
 */
package com.renlara.sdk.ui.content

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import com.renlara.sdk.common.utils_base.interfaces.CallBackListener
import com.renlara.sdk.common.utils_ui.ResourceIdUtils
import com.renlara.sdk.common.utils_ui.ResourceUtil
import com.renlara.sdk.function.account.bean.UserInfo
import com.renlara.sdk.function.account.task.account.AccountTaskManager
import com.renlara.sdk.function.auth.RealNameAuthManager
import com.renlara.sdk.interfaces.ResultCallBack
import com.renlara.sdk.ui.base.SDKDialogContent
import com.renlara.sdk.ui.dialog.TipsDialog
import com.renlara.sdk.utils.SaveToImageUtil

/**
 * The constructor is private, so instances come from newInstance. A null userInfo makes onCreate
 * return early, so no task is started.
 */
class ProgressContent private constructor(activity: Activity, private val userInfo: UserInfo?) : SDKDialogContent(activity) {
    /**
     * Kept in a field so the delayed runnable in showSuccessPopupWindow can dismiss the popup it
     * created.
     */
    private var mPopWindow: PopupWindow? = null

    private lateinit var loadingLayout: View
    /**
     * Set by backLoginPage and never reset. It is checked only in showLoginSuccessView, so a
     * success that was already scheduled is dropped after the user backs out or a failure occurs.
     */
    private var cancel = false

    private lateinit var btnSwitch: View
    override fun createView(): Int {
        return ResourceUtil.getLayoutId(activity, "cg_dialog_progress")
    }

    override fun initView() {
        loadingLayout = findViewById(ResourceUtil.getId(activity, "rel_dialog"))
        btnSwitch = findViewById(ResourceUtil.getId(activity, "btn_next"))
        // Touches are handled in onTouchClick, which compares the view with btnSwitch.
        btnSwitch.setOnTouchListener(this)
    }

    override fun onCreate(view: View?) {
        super.onCreate(view)

        // With no user the account label is left unset, no task starts, and the loading view stays
        // as it is.
        userInfo ?: return

        val txtAccount: TextView = findViewById(ResourceUtil.getId(activity, "txt_account"))
        // A guest registration has no chosen name yet, so a fixed string is shown. For other login
        // types the label row is made visible and shows the user name.
        if (AccountTaskManager.loginType == AccountTaskManager.LOGIN_TYPE_GUEST_REGISTER) {
            txtAccount.text = activity.resources.getString(ResourceIdUtils.getStringId("txt_guester"))
        } else {
            findViewById<View>(ResourceIdUtils.getId("txt_account_lable")).visibility = View.VISIBLE
            txtAccount.text = userInfo.userName
        }

        // Keep the loading view up for at least SHOW_TIME before continuing.
        val startTime = System.currentTimeMillis()
        AccountTaskManager.registerOrLogin(this.userInfo, object : CallBackListener<UserInfo> {
            override fun onSuccess(data: UserInfo) {
                val loadingTime = System.currentTimeMillis() - startTime
                // Example: if the task finishes after 1000 ms, showLoginSuccessView is posted with
                // a 1500 ms delay. After 3000 ms it runs at once. If view is null, nothing is
                // posted.
                if (SHOW_TIME > loadingTime) {
                    view?.postDelayed({ showLoginSuccessView(data) }, SHOW_TIME - loadingTime)
                } else {
                    showLoginSuccessView(data)
                }
            }

            override fun onFailure(code: Int, message: String?) {
                val loadingTime = System.currentTimeMillis() - startTime
                // Failures are padded the same way as successes, so the loading view never flashes
                // for a shorter time.
                if (SHOW_TIME > loadingTime) {
                    view?.postDelayed({ loginFailure(code, message) }, SHOW_TIME - loadingTime)
                } else {
                    loginFailure(code, message)
                }
            }
        })
    }

    override fun onTouchClick(v: View?) {
        if (v == btnSwitch) {
            backLoginPage()
        }
    }

    private fun backLoginPage() {
        // The task is cancelled before the flag is set. loginFailure also comes through here, so a
        // failure cancels the task and blocks later successes too.
        AccountTaskManager.cancelTask()
        cancel = true

        // Only the account register and account login types have their own pages. Every other
        // type, including guest registration, returns to phone login.
        when (AccountTaskManager.loginType) {
            AccountTaskManager.LOGIN_TYPE_ACCOUNT_REGISTER -> jumpToDialog(
                    AccountRegisterContent.newInstance(
                            activity,
                            userInfo
                    )
            )
            AccountTaskManager.LOGIN_TYPE_ACCOUNT_LOGIN -> jumpToDialog(
                    AccountLoginContent.newInstance(
                            activity,
                            userInfo
                    )
            )
            else -> jumpToDialog(
                    PhoneLoginContent.newInstance(
                            activity,
                            userInfo
                    )
            )
        }
    }

    internal fun showLoginSuccessView(userInfo: UserInfo) {
        if (cancel) {
            return
        }

        showSuccessPopupWindow(userInfo, object : ResultCallBack {
            override fun onResult(result: Any?, code: Int, message: String?) {
                // Visitors on their first guest registration get their credentials saved as an
                // image and a tip dialog, then the upgrade prompt. Other visitors go straight to
                // the upgrade prompt. Non-visitors who registered by account with a telephone go
                // to phone binding. Everyone else goes to the real-name check.
                when (userInfo.userType) {
                    UserInfo.USER_TYPE_VISTOR -> {
                        if (userInfo.firstLogin == 1 && AccountTaskManager.loginType == AccountTaskManager.LOGIN_TYPE_GUEST_REGISTER) {
                            SaveToImageUtil.getInstance().saveToImage(activity, "账号：${userInfo.userName}", "密码：${userInfo.password}")
                            showGuestAccountImageDialog {
                                showGuestUpdateDialog(userInfo)
                            }
                        } else {
                            showGuestUpdateDialog(userInfo)
                        }
                    }
                    else -> {
                        val phone = userInfo.telephone
                        if (AccountTaskManager.loginType == AccountTaskManager.LOGIN_TYPE_ACCOUNT_REGISTER && !phone.isNullOrEmpty()) {
                            showBindingPhoneDialog(userInfo, phone)
                        } else {
                            checkAuthState(userInfo)
                        }
                    }
                }
            }
        })

    }

    private fun showSuccessPopupWindow(userInfo: UserInfo, callBack: ResultCallBack) {
        // The loading view is hidden at once. The popup is built in a runnable posted to that
        // view's queue, so it appears on a later main-thread pass.
        loadingLayout.visibility = View.GONE
        loadingLayout.apply {
            post {
                val contentView = LayoutInflater.from(activity).inflate(ResourceIdUtils.getLayoutId("cg_pop_login_success"), null)
                val userNameTxt: TextView = contentView.findViewById(ResourceUtil.getId(activity, "txt_user_name"))
                // The last argument makes the popup focusable, so it takes input while shown.
                val popWindow = PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true)
                userNameTxt.text = userInfo.userName

                popWindow.apply {
                    animationStyle = ResourceIdUtils.getStyleByName("PopupAnimation")
                    showAtLocation(activity.window.decorView, Gravity.TOP, 0, 0)
                }
                mPopWindow = popWindow
                // After SHOW_TIME the popup is dismissed and the callback runs with no arguments,
                // which starts the branch in showLoginSuccessView.
                userNameTxt.postDelayed({
                    mPopWindow?.dismiss()
                    callBack.onResult()
                }, SHOW_TIME)
            }
        }
    }

    /**
     * Repeats the visitor branch of showLoginSuccessView. Non-visitor users fall through with no
     * action.
     */
    private fun saveGuestAccount(userInfo: UserInfo, result: (UserInfo) -> Unit) {
        if (userInfo.userType == UserInfo.USER_TYPE_VISTOR) {
            if (userInfo.firstLogin == 1 && AccountTaskManager.loginType == AccountTaskManager.LOGIN_TYPE_GUEST_REGISTER) {
                SaveToImageUtil.getInstance().saveToImage(activity, "账号：${userInfo.userName}", "密码：${userInfo.password}")
                showGuestAccountImageDialog {
                    showGuestUpdateDialog(userInfo)
                }
            } else {
                showGuestUpdateDialog(userInfo)
            }
        }
    }

    internal fun showGuestAccountImageDialog(dialogClickListener: TipsDialog.DialogConfirmListener) {
        TipsDialog.TipsDialogBuilder(activity)
                .setTitle(ResourceUtil.getString(activity, "txt_warn"))
                .setMessage(ResourceUtil.getString(activity, "txt_save_img"))
                .setConfirm(ResourceUtil.getString(activity, "txt_i_known"), dialogClickListener)
                .setShowTime(5)
                .builder()
                .show()
    }

    /**
     * A result of exactly true opens the account upgrade content, and closing that leads to the
     * real-name check. Any other result, null included, goes straight to the real-name check.
     */
    internal fun showGuestUpdateDialog(userInfo: UserInfo) {
        jumpToDialog(
                AccountUpdateTipsContent.newInstance(activity, userInfo, object : ResultCallBack {
            override fun onResult(result: Any?, code: Int, message: String?) {
                if (result == true) {
                    jumpToDialog(AccountUpdateContent.newInstance(activity, userInfo, object : ResultCallBack {
                        override fun onResult(result: Any?, code: Int, message: String?) {
                            checkAuthState(userInfo)
                        }
                    }))
                } else {
                    checkAuthState(userInfo)
                }
            }
        })
        )
    }

    internal fun showBindingPhoneDialog(userInfo: UserInfo, telephone: String?) {
        jumpToDialog(
                BindPhoneContent.newInstance(activity, telephone, userInfo, object : ResultCallBack {
            override fun onResult(result: Any?, code: Int, message: String?) {
                // The result is cast to String. A non-empty value replaces the user's telephone,
                // while null or empty keeps the old one. The real-name check runs in every case.
                if (result != null && (result as String).isNotEmpty()) {
                    userInfo.telephone = result
                }
                checkAuthState(userInfo)
            }
        })
        )
    }

    internal fun checkAuthState(userInfo: UserInfo) {
        // The first lambda receives the checked user on success. The second receives the code and
        // message on failure.
        RealNameAuthManager.checkRealNameAuth(activity, userInfo,{
            loginSuccess(it)
        }, {
            code, message->
            loginFailure(code,message)
        })
    }

    private fun loginSuccess(userInfo: UserInfo) {
        // The success is reported to the task manager before the dialog is dismissed.
        AccountTaskManager.loginSuccess(userInfo)
        dismiss()
    }

    internal fun loginFailure(code: Int, message: String?) {
       // The failure is reported first, then backLoginPage cancels the task, sets cancel and opens
       // the matching login page.
       AccountTaskManager.loginFailure(code, message)
        backLoginPage()
    }

    companion object {

        /**
         * 2500 ms serves two purposes: it is the minimum time the loading view is shown and the
         * time the success popup stays up.
         */
        private const val SHOW_TIME: Long = 2500

        @JvmStatic
        fun newInstance(activity: Activity, userInfo: UserInfo?): ProgressContent {
            return ProgressContent(activity, userInfo)
        }
    }

}
