/*
 * Lets the logged-in user set a new password with a code sent to the phone on record. onCreate
 * fills the code view with the stored telephone and wires its send action to
 * AccountTaskManager.sendVerifyCode, calling countDown(false) on success and countDown(true) on
 * failure. A press on the confirm button builds a UserInfo request carrying the MD5 of the new
 * password and runs ChangePasswordTask. On success the login record takes the same hash, is
 * written through UserDBManager, and the page steps back in its stack.
 */
package com.renlara.sdk.ui.content.fragmentcontent.personalcenter

import android.view.LayoutInflater
import android.view.View
import com.renlara.sdk.common.utils_base.interfaces.CallBackListener
import com.renlara.sdk.common.utils_base.net.base.IBaseCallBack
import com.renlara.sdk.common.utils_base.utils.CryptogramUtil
import com.renlara.sdk.common.utils_ui.ResourceIdUtils
import com.renlara.sdk.db.UserDBManager
import com.renlara.sdk.function.account.AccountManager
import com.renlara.sdk.function.account.bean.UserInfo
import com.renlara.sdk.function.account.bean.VerifyBean
import com.renlara.sdk.function.account.task.account.AccountTaskManager
import com.renlara.sdk.function.account.task.password.ChangePasswordTask
import com.renlara.sdk.function.account.task.verifycode.SendVerifyCodeTask
import com.renlara.sdk.ui.base.SDKFragmentDialogContent
import com.renlara.sdk.ui.base.fragmemt.SDKFragment
import com.renlara.sdk.ui.dialog.LoadingDialog
import com.renlara.sdk.utils.Toasts
import com.renlara.sdk.utils.Util
import com.renlara.sdk.widgets.PasswordView
import com.renlara.sdk.widgets.VerifyCodeInfo
import com.renlara.sdk.widgets.VerifyCodeView
import com.renlara.sdk.widgets.VerifyCodeViewClickListener

/**
 * 修改密码: a code sent to the bound phone, then the new password twice; the stored account keeps
 * the new one.
 */
class ChangePasswordFragment private constructor(fragmentContent: SDKFragmentDialogContent) : SDKFragment(fragmentContent) {

    /**
     * This is read once, when the page is built. If it is null, the code request goes out with a
     * null user name and the confirm button does nothing.
     */
    private val userInfo: UserInfo? = AccountManager.getLoginInfo()
    private lateinit var verifyCodeView: VerifyCodeView
    private lateinit var passwordView: PasswordView
    private lateinit var btnConfirm: View

    override fun getTitle(): String = resources.getString(ResourceIdUtils.getStringId("txt_change_password"))

    override fun onCreateView(inflater: LayoutInflater?): View? =
        inflater?.inflate(ResourceIdUtils.getLayoutId("cg_fragment_change_password"), null)

    override fun onCreate(view: View?) {
        super.onCreate(view)
        verifyCodeView = findViewById(ResourceIdUtils.getId("verifyCodeView"))
        verifyCodeView.hideMoreView()
        // When no telephone is known, the phone part falls back to an empty string.
        verifyCodeView.verifyCode = VerifyCodeInfo(userInfo?.telephone ?: "", "")
        verifyCodeView.setVerifyCodeViewClickListener(object : VerifyCodeViewClickListener {
            override fun sendVerifyCode(phoneNumber: String) {
                AccountTaskManager.sendVerifyCode(userInfo?.userName, phoneNumber, SendVerifyCodeTask.VALIDATE_TYPE_CHANGE_PASSWORD,
                    LoadingDialog(context), object : CallBackListener<Any> {
                        override fun onSuccess(data: Any?) {
                            verifyCodeView.countDown(false)
                            Toasts.show(ResourceIdUtils.getStringId("txt_send_verify_code_success"))
                        }

                        override fun onFailure(code: Int, message: String?) {
                            verifyCodeView.countDown(true)
                            Toasts.show(Util.getErrorMessage(context, code, message))
                        }
                    })
            }
        })
        passwordView = findViewById(ResourceIdUtils.getId("passwordView"))
        btnConfirm = findViewById(ResourceIdUtils.getId("btn_ok"))
        // The fragment itself is the touch listener, so presses on this button arrive in
        // onTouchClick below.
        btnConfirm.setOnTouchListener(this)
    }

    override fun onTouchClick(view: View?) {
        // Each early return ends the press with no message. This happens for another view, for no
        // logged-in user, or for a null from the code view or the password view.
        if (view != btnConfirm) return
        val user = userInfo ?: return
        val verifyCode = verifyCodeView.verifyCode ?: return
        val password = passwordView.passwordBean ?: return
        // Only the MD5 hash is sent and stored; the plain text stays in this local scope.
        val newPwd = CryptogramUtil.encryptMD5(password.password)
        val request = UserInfo().apply {
            userName = user.userName
            pwd = newPwd
            // The phone is taken from the code view rather than from user, so it matches the
            // number in the code field.
            telephone = verifyCode.phoneNumber
            verifyBean = VerifyBean(2, verifyCode.verifyCode)
        }
        ChangePasswordTask(request, LoadingDialog(context), object : IBaseCallBack<Any> {
            override fun onSuccess(data: Any?) {
                // The logged-in record is changed in place and written back, so the stored account
                // holds the same hash that was sent.
                user.pwd = newPwd
                UserDBManager.getInstance().insertOrUpdate(user)
                Toasts.show(ResourceIdUtils.getStringId("txt_change_password_success"))
                // The page leaves its stack only after success; on failure it stays, with its
                // input, for another try.
                backFragment()
            }

            override fun onFailure(code: Int, message: String?) {
                Toasts.show(Util.getErrorMessage(context, code, message))
            }
        }).execute()
    }

    companion object {
        @JvmStatic
        fun newInstance(content: SDKFragmentDialogContent): SDKFragment = ChangePasswordFragment(content)
    }
}
