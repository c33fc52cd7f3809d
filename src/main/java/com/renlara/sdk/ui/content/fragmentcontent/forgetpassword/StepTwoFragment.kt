/*
 * Runs the second step of a password reset: it shows the account's masked phone number, lets the
 * user request an SMS code, and checks the entered code with the server before moving on. onCreate
 * binds the views and makes this fragment their touch listener, and onTouchClick routes each touch
 * to sending a code, checking the code, or handing the question view to the outer content. A
 * successful send starts a background countdown that disables the send button, shares the time
 * field, and re-enables the button at the end. A successful check leaves the code in userInfo and
 * advances to step three.
 */
package com.renlara.sdk.ui.content.fragmentcontent.forgetpassword

import android.support.v4.content.ContextCompat
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout
import android.widget.TextView
import com.renlara.sdk.common.utils_base.interfaces.CallBackListener
import com.renlara.sdk.common.utils_base.net.base.IBaseCallBack
import com.renlara.sdk.common.utils_base.utils.LogUtils
import com.renlara.sdk.common.utils_base.utils.UiThread
import com.renlara.sdk.common.utils_ui.ResourceIdUtils
import com.renlara.sdk.config.StaticConfig.RETRY_INTERVAL
import com.renlara.sdk.config.StaticConfig.VERIFICATION_CODE_LENGTH
import com.renlara.sdk.function.account.bean.UserInfo
import com.renlara.sdk.function.account.bean.VerifyBean
import com.renlara.sdk.function.account.task.account.AccountTaskManager
import com.renlara.sdk.function.account.task.verifycode.CheckVerifyCodeTask
import com.renlara.sdk.function.account.task.verifycode.SendVerifyCodeTask
import com.renlara.sdk.ui.base.SDKFragmentDialogContent
import com.renlara.sdk.ui.base.fragmemt.SDKFragment
import com.renlara.sdk.ui.content.ForgetPasswordContent
import com.renlara.sdk.ui.dialog.LoadingDialog
import com.renlara.sdk.utils.Toasts
import com.renlara.sdk.utils.Util
import com.renlara.sdk.widgets.ClearEditText

/**
 * 忘记密码第二步
 */
class StepTwoFragment private constructor(
    fragmentContent: SDKFragmentDialogContent,
    private val userInfo: UserInfo
) : SDKFragment(fragmentContent) {
    private lateinit var verifyCodeLayout: RelativeLayout
    /**
     * Limited to VERIFICATION_CODE_LENGTH digits in onCreate, so typing alone cannot pass the
     * length check in checkVerifyCode.
     */
    private lateinit var verifyCodeEditorView: ClearEditText

    // 发送验证码按钮
    private lateinit var sendCodeTextView: TextView

    // 下一步按钮
    private lateinit var btnNext: View

    // 遇到问题的提示文字，点击交给外层处理
    private lateinit var questionView: View

    // 倒计时时间
    private var time = RETRY_INTERVAL

    /**
     * Inflated with no parent view; returns null when no inflater is given.
     */
    public override fun onCreateView(inflater: LayoutInflater?): View? =
        inflater?.inflate(ResourceIdUtils.getLayoutId("cg_fragment_forget_password_2"), null)

    /**
     * setPhoneTips runs first; the rest binds views by resource name and registers this fragment
     * as the touch listener of the send, next and question views.
     */
    public override fun onCreate(contentView: View?) {
        setPhoneTips()
        verifyCodeLayout = findViewById(ResourceIdUtils.getId("verifyCodeLayout"))
        verifyCodeLayout.setBackgroundResource(ResourceIdUtils.getDrawableId("cg_shape_et_underline_selected"))
        verifyCodeEditorView = findViewById(ResourceIdUtils.getId("txt_verify_code"))
        verifyCodeEditorView.filters = arrayOf(InputFilter.LengthFilter(VERIFICATION_CODE_LENGTH))
        verifyCodeEditorView.inputType = InputType.TYPE_CLASS_NUMBER
        verifyCodeEditorView.imeOptions = EditorInfo.IME_ACTION_DONE
        verifyCodeEditorView.setShowClearIcon(true)
        verifyCodeEditorView.isFocusable = true
        verifyCodeEditorView.isFocusableInTouchMode = true
        // Puts the cursor in the code field as soon as the step opens.
        verifyCodeEditorView.requestFocus()
        sendCodeTextView = findViewById(ResourceIdUtils.getId("txt_send_code"))
        sendCodeTextView.setOnTouchListener(this)
        btnNext = findViewById(ResourceIdUtils.getId("btn_next"))
        btnNext.setOnTouchListener(this)
        questionView = findViewById(ResourceIdUtils.getId("tv_question"))
        questionView.setOnTouchListener(this)
    }

    /**
     * The view is compared with the three bound views, and any other view is ignored.
     */
    public override fun onTouchClick(view: View?) {
        when (view) {
            // Requests a code of the change-password type, with a new LoadingDialog for each
            // request.
            sendCodeTextView -> AccountTaskManager.sendVerifyCode(
                userInfo.userName,
                userInfo.telephone,
                SendVerifyCodeTask.VALIDATE_TYPE_CHANGE_PASSWORD,
                LoadingDialog(this@StepTwoFragment.context),
                object : CallBackListener<Any> {
                    override fun onSuccess(data: Any?) {
                        // The countdown starts only after a successful send, so a failed send
                        // leaves the button enabled for another try.
                        countDown()
                        Toasts.show(ResourceIdUtils.getStringId("txt_send_verify_code_success"))
                    }

                    override fun onFailure(code: Int, message: String?) {
                        Toasts.show(Util.getErrorMessage(this@StepTwoFragment.context, code, message))
                    }
                }
            )

            btnNext -> checkVerifyCode()

            // The question text is not handled here and is passed to the surrounding content.
            this@StepTwoFragment.questionView -> content.onTouchClick(questionView)
        }

    }

    private fun setPhoneTips() {
        val phoneTextView: TextView = findViewById(ResourceIdUtils.getId("txt_phone_tips"))
        val phoneNumber = Util.maskPhone(userInfo.telephone)
        val spannableString = SpannableString(
            resources.getString(
                ResourceIdUtils.getStringId("txt_security_account_tips"),
                phoneNumber
            )
        )
        val colorSpan = ForegroundColorSpan(
            ContextCompat.getColor(
                context,
                ResourceIdUtils.getColorId("cg_color_safe_telephone_select")
            )
        )
        // Colours the characters at indices 2 to 12 of the formatted text, which is eleven
        // characters; setSpan throws if that text is shorter than 13 characters.
        spannableString.setSpan(colorSpan, 2, 13, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        phoneTextView.text = spannableString
    }

    /**
     * 开始倒计时
     */
    private fun countDown() {
        // Post-decrement means the shown value is one less than the value tested. With an interval
        // of 3, the button shows 2, then 1, then 0, about one second apart, and then the retry
        // text.
        Thread {
            while (time-- > 0) {
                val countDownTime =
                    resources
                        .getString(ResourceIdUtils.getStringId("txt_receive_message_count_down"), time)
                upDateTvCountDown(countDownTime, false)
                try {
                    Thread.sleep(1000)
                } catch (e: InterruptedException) {
                    LogUtils.e(e.message)
                }
            }
            val countDownTime =
                resources.getString(ResourceIdUtils.getStringId("txt_send_verification_code_retry"))
            upDateTvCountDown(countDownTime, true)
            // Reset after the button is re-enabled, so the next successful send counts from the
            // full interval again.
            time = RETRY_INTERVAL
        }.start()
    }

    /**
     * Called from the countdown thread, so the text and enabled state are posted to the UI thread.
     * The button is disabled while counting and enabled with the final retry text.
     */
    private fun upDateTvCountDown(countDownTime: String, enable: Boolean) {
        UiThread.run {
            sendCodeTextView.text = countDownTime
            sendCodeTextView.isEnabled = enable
        }
    }

    /**
     * Checks run in order: empty input, then wrong length, then the server check. Each local
     * failure shows a toast and stops.
     */
    private fun checkVerifyCode() {
        val verifyCode = verifyCodeEditorView.text?.toString()
        if (verifyCode.isNullOrEmpty()) {
            val hintVerificationCodeHint = resources.getString(
                ResourceIdUtils.getStringId("txt_hint_verification_code")
            )
            Toasts.show(hintVerificationCodeHint)
            return
        }

        if (verifyCode.length != VERIFICATION_CODE_LENGTH) {
            val verificationCodeFormat = resources.getString(
                ResourceIdUtils.getStringId(
                    "txt_check_verification_code"
                )
            )
            Toasts.show(verificationCodeFormat)

            return
        }
        // The code is stored in userInfo before the server answers, so it remains set even if the
        // check fails.
        userInfo.verifyBean = VerifyBean(0, verifyCode)
        // Unlike the send request, this task is built directly and started with execute.
        CheckVerifyCodeTask(
            userInfo.userName,
            userInfo.telephone,
            verifyCode,
            LoadingDialog(context),
            object : IBaseCallBack<Any> {
                override fun onSuccess(data: Any?) {
                    // Only a server-confirmed code moves the flow to step three.
                    this@StepTwoFragment.proceedFragment(ForgetPasswordContent.STEP_THREE)
                }

                override fun onFailure(code: Int, message: String?) {
                    LogUtils.e("code：$code,message:$message")
                    Toasts.show(Util.getErrorMessage(this@StepTwoFragment.context, code, message))
                }
            }
        ).execute()
    }

    companion object {
        @JvmStatic
        fun newInstance(fragmentContent: SDKFragmentDialogContent, userInfo: UserInfo): StepTwoFragment{
            return StepTwoFragment(fragmentContent, userInfo)
        }
    }
}
