/*
 * Runs the first forgot-password step: it takes an account name, checks its form on the device,
 * then asks the server about that account before moving to step two. onCreate sets up the input
 * field and touch listeners, and onTouchClick sends the next button to checkAccount and passes the
 * question view to the hosting content. Only a successful server check writes the account name and
 * the returned contact number into the UserInfo given at creation, and only then does the flow go
 * on.
 */
package com.renlara.sdk.ui.content.fragmentcontent.forgetpassword

import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout
import com.renlara.sdk.common.utils_base.net.base.IBaseCallBack
import com.renlara.sdk.common.utils_base.utils.LogUtils
import com.renlara.sdk.common.utils_ui.ResourceIdUtils
import com.renlara.sdk.function.account.bean.CheckUserBean
import com.renlara.sdk.function.account.bean.UserInfo
import com.renlara.sdk.function.account.task.account.CheckUserTask
import com.renlara.sdk.ui.base.SDKFragmentDialogContent
import com.renlara.sdk.ui.base.fragmemt.SDKFragment
import com.renlara.sdk.ui.content.ForgetPasswordContent
import com.renlara.sdk.ui.dialog.LoadingDialog
import com.renlara.sdk.utils.Toasts
import com.renlara.sdk.utils.Util
import com.renlara.sdk.widgets.ClearEditText

/**
 * 第一步：填写账号。
 */
class StepOneFragment private constructor(fragmentContent: SDKFragmentDialogContent?, private val userInfo: UserInfo) : SDKFragment(fragmentContent) {

    /**
     * Container of the account field; onCreate gives it the selected-underline background.
     */
    private lateinit var accountLayout: RelativeLayout
    private lateinit var accountEditText: ClearEditText

    private lateinit var btnNext: View

    private lateinit var questionView: View

    override fun onCreateView(layoutInflater: LayoutInflater?): View? {
        return layoutInflater?.inflate(ResourceIdUtils.getLayoutId("cg_fragment_forget_password_1"), null)
    }

    override fun onCreate(view: View?) {
        accountLayout = findViewById(ResourceIdUtils.getId("accountLayout"))
        accountLayout.setBackgroundResource(ResourceIdUtils.getDrawableId("cg_shape_et_underline_selected"))
        accountEditText = findViewById(ResourceIdUtils.getId("txt_account"))
        // Typing stops at ACCOUNT_LENGTH (20) characters, while checkAccount rejects
        // letter-started accounts longer than 18, so that limit only shows up when the next button
        // is pressed.
        accountEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(ACCOUNT_LENGTH))
        accountEditText.keyListener = DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ")
        accountEditText.inputType = InputType.TYPE_CLASS_TEXT
        accountEditText.imeOptions = EditorInfo.IME_ACTION_DONE
        accountEditText.setShowClearIcon(true)
        accountEditText.isFocusable = true
        accountEditText.isFocusableInTouchMode = true
        // Focus goes to the account field as soon as the step is built.
        accountEditText.requestFocus()

        btnNext = findViewById(ResourceIdUtils.getId("btn_next"))
        btnNext.setOnTouchListener(this)
        questionView = findViewById(ResourceIdUtils.getId("tv_question"))
        questionView.setOnTouchListener(this)
    }

    override fun onTouchClick(v: View?) {
        // Matches by view identity; touches on any other view are ignored.
        when (v) {
            btnNext -> {
                checkAccount()
            }
            questionView -> {
                // The question view is handled by the hosting content, not by this step.
                content.onTouchClick(questionView)
            }
        }
    }

    /**
     * 检测账号格式正确性。
     */
    private fun checkAccount() {
        // A null text becomes a null string, which the first branch treats the same as an empty
        // one.
        val account = accountEditText.text?.toString()
        when {
            account.isNullOrEmpty() -> {
                Toasts.show(resources.getString(ResourceIdUtils.getStringId("txt_account_hint")))
                return
            }
            // The branch is chosen by the first character: "13800000000" passes Util.isNumberStart
            // and is checked only against Util.isPhoneRule, so the 6 to 18 length limit below does
            // not apply to it.
            Util.isNumberStart(account) -> {
                if (!Util.isPhoneRule(account)) {
                    Toasts.show(resources.getString(ResourceIdUtils.getStringId("txt_hint_phone")))
                    return
                }
            }
            else -> {
                // The empty case has already returned, so taking the first character cannot go out
                // of range.
                if (!Util.firstCharAccount(account.subSequence(0, 1).toString())) {
                    Toasts.show(resources.getString(ResourceIdUtils.getStringId("txt_account_letter_start")))
                    return
                }
                // Length must be 6 to 18 inclusive: "abc12" (5) fails and "abcdef" (6) passes the
                // length test.
                if (!Util.accountFormat(account) || account.length < 6 || account.length > 18) {
                    Toasts.show(resources.getString(ResourceIdUtils.getStringId("txt_account_format_error")))
                    return
                }
            }
        }
        // Reached only after every local check passes; the task receives a new LoadingDialog each
        // time the button is used.
        CheckUserTask(account, LoadingDialog(context), object: IBaseCallBack<CheckUserBean> {
            override fun onSuccess(data: CheckUserBean?) {
                // A null result is sent through onFailure with code 1000, so the user still sees a
                // toast instead of nothing.
                if (data != null) {
                    // The account name and contact number are stored before moving on, so step two
                    // and step three receive them through the same UserInfo.
                    userInfo.userName = account
                    userInfo.telephone = data.contact
                    proceedFragment(ForgetPasswordContent.STEP_TWO)
                } else {
                    onFailure(1000, "没有输入流")
                }
            }

            override fun onFailure(resultCode: Int, msg: String?) {
                LogUtils.e("code：$resultCode,message:$msg")
                // On failure the user stays on this step with the message built from the code and
                // text.
                Toasts.show(Util.getErrorMessage(context, resultCode, msg))
            }
        }).execute()
    }

    companion object {
        @JvmStatic
        fun newInstance(fragmentContent: SDKFragmentDialogContent, userInfo: UserInfo): StepOneFragment {
            // The constructor is private, so this factory is the only way to create the step.
            return StepOneFragment(fragmentContent, userInfo)
        }

        private const val ACCOUNT_LENGTH = 20
    }
}
