/*
 * Runs the last forgot-password step: it shows the account name held in the shared UserInfo, reads
 * a new password from PasswordView and sends the reset request. On success it switches the login
 * type to account login, replaces the verification data and opens a result dialog, and confirming
 * that dialog opens ProgressContent with the same UserInfo. On failure it logs the error, shows a
 * toast and leaves the user on this step.
 */
package com.renlara.sdk.ui.content.fragmentcontent.forgetpassword

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.renlara.sdk.common.utils_base.net.base.IBaseCallBack
import com.renlara.sdk.common.utils_base.utils.CryptogramUtil
import com.renlara.sdk.common.utils_base.utils.LogUtils
import com.renlara.sdk.common.utils_ui.ResourceIdUtils
import com.renlara.sdk.function.account.bean.UserInfo
import com.renlara.sdk.function.account.bean.VerifyBean
import com.renlara.sdk.function.account.task.account.AccountTaskManager
import com.renlara.sdk.function.account.task.password.ResetPasswordTask
import com.renlara.sdk.ui.base.SDKFragmentDialogContent
import com.renlara.sdk.ui.base.fragmemt.SDKFragment
import com.renlara.sdk.ui.content.ProgressContent
import com.renlara.sdk.ui.content.ResultContent
import com.renlara.sdk.ui.dialog.LoadingDialog
import com.renlara.sdk.utils.Toasts
import com.renlara.sdk.utils.Util
import com.renlara.sdk.widgets.PasswordView

/**
 * 第三步：重置密码。
 */
class StepThreeFragment private constructor(fragmentContent: SDKFragmentDialogContent?, private val userInfo: UserInfo) : SDKFragment(fragmentContent) {

    private lateinit var accountTextView: TextView
    private lateinit var passwordView: PasswordView

    private lateinit var btnOk: View

    private lateinit var questionView: View

    override fun onCreateView(layoutInflater: LayoutInflater?): View? {
        return layoutInflater?.inflate(ResourceIdUtils.getLayoutId("cg_fragment_forget_password_3"), null)
    }

    override fun onCreate(view: View?) {
        accountTextView = findViewById(ResourceIdUtils.getId("txt_account"))
        // Shows the userName that StepOneFragment writes into this UserInfo after a successful
        // account check.
        accountTextView.text = userInfo.userName
        passwordView = findViewById(ResourceIdUtils.getId("passwordView"))

        btnOk = findViewById(ResourceIdUtils.getId("btn_ok"))
        btnOk.setOnTouchListener(this)
        questionView = findViewById(ResourceIdUtils.getId("tv_question"))
        questionView.setOnTouchListener(this)
    }

    override fun onTouchClick(v: View?) {
        when (v) {
            btnOk -> {
                resetPassword()
            }
            questionView -> {
                content.onTouchClick(questionView)
            }
        }
    }

    /**
     * 重置密码。
     */
    private fun resetPassword() {
        // A null bean ends the reset here, and no request is sent.
        val passwordBean = passwordView.passwordBean?: return
        // Both the plain password and its MD5 hash are stored before the task runs, because
        // ResetPasswordTask is given the whole UserInfo.
        userInfo.password = passwordBean.password
        userInfo.pwd = CryptogramUtil.encryptMD5(passwordBean.password)

        ResetPasswordTask(userInfo, LoadingDialog(context), object: IBaseCallBack<Any> {
            override fun onSuccess(data: Any?) {
                AccountTaskManager.loginType = AccountTaskManager.LOGIN_TYPE_ACCOUNT_LOGIN
                // Any earlier verification state is replaced with a new VerifyBean built from 0
                // and an empty text.
                userInfo.verifyBean = VerifyBean(0, "")
                content.jumpToDialog(ResultContent.newInstance(content.activity,
                        resources.getString(ResourceIdUtils.getStringId("txt_rest_password_success")),
                        object : ResultContent.CallBack {
                            override fun onConfirm() {
                                AccountTaskManager.loginType = AccountTaskManager.LOGIN_TYPE_ACCOUNT_LOGIN
                                // ProgressContent gets the same UserInfo, which now holds the new
                                // password and its hash.
                                content.jumpToDialog(ProgressContent.newInstance(content.activity, userInfo))
                            }
                        }))
            }

            override fun onFailure(resultCode: Int, msg: String?) {
                LogUtils.e("code：$resultCode,message:$msg")
                Toasts.show(Util.getErrorMessage(context, resultCode, msg))
            }
        }).execute()
    }

    companion object {
        @JvmStatic
        fun newInstance(fragmentContent: SDKFragmentDialogContent, userInfo: UserInfo): StepThreeFragment {
            // The constructor is private, so this factory is the only way to create the step.
            return StepThreeFragment(fragmentContent, userInfo)
        }
    }
}
