/*
 * Dialog content for logging in with a phone number and verify code, switching to account login,
 * or continuing as a guest. initView finds the widgets by resource name and wires their listeners.
 * onCreate then hides the guest entry according to cached flags, and prefills the code widget when
 * the shared AccountTaskManager.loginType is phone register-and-login. The login and guest clicks
 * both require the agreement check. Each fills userInfo, sets loginType and jumps to
 * ProgressContent, so loginType is state shared with other contents.
 */
package com.renlara.sdk.ui.content

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.renlara.sdk.common.utils_base.interfaces.CallBackListener
import com.renlara.sdk.common.utils_business.cache.BaseCache
import com.renlara.sdk.common.utils_ui.ResourceIdUtils
import com.renlara.sdk.common.utils_ui.ResourceUtil
import com.renlara.sdk.db.UserDBManager
import com.renlara.sdk.function.account.bean.UserInfo
import com.renlara.sdk.function.account.bean.VerifyBean
import com.renlara.sdk.function.account.task.account.AccountTaskManager
import com.renlara.sdk.function.account.task.verifycode.SendVerifyCodeTask
import com.renlara.sdk.ui.base.SDKDialogContent
import com.renlara.sdk.ui.dialog.LoadingDialog
import com.renlara.sdk.ui.dialog.TipsDialog
import com.renlara.sdk.utils.Toasts
import com.renlara.sdk.utils.Util
import com.renlara.sdk.widgets.AgreementView
import com.renlara.sdk.widgets.AgreementViewListener
import com.renlara.sdk.widgets.VerifyCodeInfo
import com.renlara.sdk.widgets.VerifyCodeView
import com.renlara.sdk.widgets.VerifyCodeViewClickListener

/**
 * The constructor is private, so callers go through newInstance; userInfo may be null and is
 * replaced or created in the click handlers.
 */
class PhoneLoginContent private constructor(
    activity: Activity,
    private var userInfo: UserInfo?,
) : SDKDialogContent(activity) {

    /**
     * Assigned only in initView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var verifyCodeView: VerifyCodeView
    private lateinit var loginBtn: Button
    private lateinit var agreementView: AgreementView
    private lateinit var accountLoginView: TextView
    private lateinit var guestLoginView: TextView

    override fun createView(): Int {
        return ResourceUtil.getLayoutId(activity, "cg_dialog_phone_login")
    }

    override fun initView() {
        verifyCodeView = findViewById(ResourceIdUtils.getId("verifyCodeView"))
        verifyCodeView.isFocusable = true
        verifyCodeView.setVerifyCodeViewClickListener(object : VerifyCodeViewClickListener {
            override fun sendVerifyCode(phoneNumber: String) {
                // The phone number is passed as both of the first two arguments. The widget gets
                // countDown(false) on success and countDown(true) on failure, so it is told which
                // way the request ended.
                AccountTaskManager.sendVerifyCode(phoneNumber, phoneNumber, SendVerifyCodeTask.VALIDATE_TYPE_QUICK_LOGIN, LoadingDialog(activity), object : CallBackListener<Any> {
                    override fun onSuccess(data: Any?) {
                        verifyCodeView.countDown(false)
                        Toasts.show(ResourceIdUtils.getStringId("txt_send_verify_code_success"))
                    }

                    override fun onFailure(code: Int, message: String?) {
                        verifyCodeView.countDown(true)
                        // Code 140 is shown in a modal tips dialog whose confirm action is empty;
                        // every other code is turned into a toast text by Util.getErrorMessage.
                        if (code == 140) {
                            TipsDialog.TipsDialogBuilder(activity)
                                .setTitle(ResourceUtil.getString(activity, "txt_warn"))
                                .setMessage(ResourceUtil.getString(activity, "net_error_140"))
                                .setConfirm(ResourceUtil.getString(activity, "txt_confirm")) { }
                                .builder()
                                .show()
                        } else {
                            Toasts.show(Util.getErrorMessage(activity, code, message))
                        }
                    }
                })
            }
        })
        loginBtn = findViewById(ResourceIdUtils.getId("btn_login"))
        // The content registers itself as the touch listener here and for the two text views
        // below, and onTouchClick tells them apart by view identity.
        loginBtn.setOnTouchListener(this)
        agreementView = findViewById(ResourceIdUtils.getId("agreementView"))
        agreementView.setAgreementViewListener(object : AgreementViewListener {
            override fun onUserAgreementClick(url: String) {
                val titleString = activity.resources.getString(ResourceIdUtils.getStringId("txt_game_user_agreement"))
                WebMessageContent.show(activity, url, titleString, WebMessageContent.MessageType.AGREEMENT)
            }

            override fun onPrivacyAgreementClick(url: String) {
                val titleString = activity.resources.getString(ResourceIdUtils.getStringId("txt_game_privacy_agreement"))
                WebMessageContent.show(activity, url, titleString, WebMessageContent.MessageType.AGREEMENT)
            }
        })

        accountLoginView = findViewById(ResourceIdUtils.getId("tv_account_login"))
        accountLoginView.setOnTouchListener(this)
        guestLoginView = findViewById(ResourceIdUtils.getId("tv_guest_login"))
        guestLoginView.setOnTouchListener(this)

    }

    override fun onCreate(view: View?) {
        super.onCreate(view)
        // Each cache read defaults to false and is compared with true or false explicitly. The
        // guest entry is therefore hidden when silent login is flagged, or when the visitor
        // display flag is unset or false.
        if (BaseCache.getInstance().get("is_silence_login_flag", false) == true || BaseCache.getInstance().get("is_visitor_display_flag", false) == false) {
            guestLoginView.visibility = View.GONE
        }

        // The code widget is prefilled only when an earlier step already set this login type. A
        // null userInfo, name or code becomes an empty string.
        if (AccountTaskManager.loginType == AccountTaskManager.LOGIN_TYPE_PHONE_REGISTER_AND_LOGIN) {
            val userName = userInfo?.userName ?: ""
            val userVerifyCode = userInfo?.verifyBean?.verifyCode ?: ""
            verifyCodeView.verifyCode = VerifyCodeInfo(userName, userVerifyCode)
        }
    }

    override fun onTouchClick(view: View?) {
        when (view) {
            loginBtn -> {
                if (agreementView.checkUserAgreement()) {
                    // With no verify code from the widget, the click ends silently without
                    // changing userInfo or loginType.
                    val verifyCodeBean = verifyCodeView.verifyCode ?: return
                    userInfo = userInfo ?: UserInfo()
                    userInfo!!.verifyBean = VerifyBean(2, verifyCodeBean.verifyCode)
                    userInfo!!.userName = verifyCodeBean.phoneNumber
                    // Util.genRandom(8) is called once and the same value is stored in both
                    // password and pwd.
                    userInfo!!.password = Util.genRandom(8)
                    userInfo!!.pwd = userInfo!!.password
                    userInfo!!.accountType = UserInfo.ACCOUNTTYPE_PHONE_REGISTER
                    // loginType is set before the jump, because later contents, including onCreate
                    // of a new instance of this class, read it.
                    AccountTaskManager.loginType = AccountTaskManager.LOGIN_TYPE_PHONE_REGISTER_AND_LOGIN
                    jumpToDialog(ProgressContent.newInstance(activity, userInfo!!))
                }
            }
            accountLoginView -> {
                jumpToDialog(AccountLoginContent.newInstance(activity))
            }
            guestLoginView -> {
                if (agreementView.checkUserAgreement()) {
                    AccountTaskManager.loginType = AccountTaskManager.LOGIN_TYPE_GUEST_LOGIN
                    // A stored visitor is reused as returned, and loginType stays guest login.
                    // With no stored visitor, a fresh UserInfo is built and loginType changes to
                    // guest register. For example, on first launch the query returns null, so the
                    // register path is taken.
                    userInfo = UserDBManager.getInstance().queryUserByUserType(UserInfo.USER_TYPE_VISTOR)
                    if (userInfo == null) {
                        userInfo = UserInfo()
                        userInfo!!.verifyBean = VerifyBean(0, "")
                        userInfo!!.userName = ""
                        userInfo!!.password = Util.genRandom(8)
                        userInfo!!.pwd = userInfo!!.password
                        userInfo!!.accountType = UserInfo.ACCOUNTTYPE_7ROAD
                        AccountTaskManager.loginType = AccountTaskManager.LOGIN_TYPE_GUEST_REGISTER
                    }
                    jumpToDialog(ProgressContent.newInstance(activity, userInfo!!))
                }
            }
        }
    }

    companion object {
        /**
         * 创建新的实例对象
         * @param activity activity
         * @return 手机登录内容对象
         */
        @JvmStatic
        fun newInstance(
            activity: Activity,
            userInfo: UserInfo? = null,
        ): PhoneLoginContent {
            // userInfo defaults to null, which starts the phone flow empty; the login click then
            // creates a new UserInfo.
            return PhoneLoginContent(activity, userInfo)
        }
    }
}
