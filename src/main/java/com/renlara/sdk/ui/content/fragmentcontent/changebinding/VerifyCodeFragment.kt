/*
 * Runs the verification-code step of changing a phone binding. It shows the masked bound number,
 * lets the user request a code and type it in, then checks that code with the server. A touch on
 * the send label runs SendChangeBindingCodeTask. If that succeeds, a background countdown updates
 * the label through the UI thread and enables it again at the end. A touch on the next button
 * checks the input locally and then runs CheckChangeBindingCodeTask. If that succeeds, it stores
 * the result on the parent ChangeBindingFragment and switches to its CHANGE_BINDING page. onCreate
 * binds the lateinit views, so it must run before any touch is handled.
 */
package com.renlara.sdk.ui.content.fragmentcontent.changebinding

import android.support.v4.content.ContextCompat
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout
import android.widget.TextView

import com.renlara.sdk.common.utils_base.net.base.IBaseCallBack
import com.renlara.sdk.common.utils_base.utils.LogUtils
import com.renlara.sdk.common.utils_base.utils.UiThread
import com.renlara.sdk.common.utils_ui.ResourceIdUtils
import com.renlara.sdk.config.StaticConfig
import com.renlara.sdk.function.account.bean.UserInfo
import com.renlara.sdk.function.account.task.verifycode.CheckCodeBean
import com.renlara.sdk.function.account.task.verifycode.CheckChangeBindingCodeTask
import com.renlara.sdk.function.account.task.verifycode.SendChangeBindingCodeTask
import com.renlara.sdk.ui.base.SDKFragmentDialogContent
import com.renlara.sdk.ui.base.fragmemt.SDKFragment
import com.renlara.sdk.ui.base.fragmemt.SDKInnerFragment
import com.renlara.sdk.ui.dialog.LoadingDialog
import com.renlara.sdk.utils.Toasts
import com.renlara.sdk.utils.Util
import com.renlara.sdk.widgets.ClearEditText
import com.renlara.sdk.widgets.VerifyCodeInfo

/**
 * The constructor is private, so instances come from newInstance. requestId goes unchanged to both
 * the send task and the check task. innerFragment must be a ChangeBindingFragment, because a
 * successful check casts it to that type.
 */
class VerifyCodeFragment private constructor(
    private val userInfo: UserInfo?, private val requestId: String,
    fragmentContent: SDKFragmentDialogContent,
    innerFragment: SDKInnerFragment) :
    SDKFragment(fragmentContent, innerFragment) {
    private lateinit var verifyCodeEditorView: ClearEditText
    private lateinit var sendCodeTextView: TextView
    private lateinit var btnNext: View
    /**
     * Seconds left in the countdown. The countdown thread reads and changes it, and resets it to
     * StaticConfig.RETRY_INTERVAL when a countdown finishes.
     */
    private var time = StaticConfig.RETRY_INTERVAL
    private lateinit var verifyCodeLayout: RelativeLayout

    override fun getTitle(): String = resources.getString(ResourceIdUtils.getStringId("txt_change_binging"))

    override fun onCreateView(inflater: LayoutInflater?): View? {
        return inflater?.inflate(ResourceIdUtils.getLayoutId("cg_fragment_change_binging_verify_code"), null)
    }

    override fun onCreate(view: View?) {
        super.onCreate(view)

        setPhoneTips()
        verifyCodeLayout = findViewById(ResourceIdUtils.getId("verifyCodeLayout"))
        // The code field's underline starts in its selected style, since the field receives focus
        // below.
        verifyCodeLayout.setBackgroundResource(ResourceIdUtils.getDrawableId("cg_shape_et_underline_selected"))
        verifyCodeEditorView = findViewById(ResourceIdUtils.getId("txt_verify_code"))
        // Typing stops at VERIFICATION_CODE_LENGTH characters, so the length check in
        // checkVerifyCode can only fail on input that is too short.
        verifyCodeEditorView.setFilters(arrayOf(InputFilter.LengthFilter(StaticConfig.VERIFICATION_CODE_LENGTH)))
        verifyCodeEditorView.setInputType(InputType.TYPE_CLASS_NUMBER)
        verifyCodeEditorView.setImeOptions(EditorInfo.IME_ACTION_DONE)
        verifyCodeEditorView.setShowClearIcon(true)
        verifyCodeEditorView.setFocusable(true)
        verifyCodeEditorView.setFocusableInTouchMode(true)
        verifyCodeEditorView.requestFocus()

        sendCodeTextView = findViewById(ResourceIdUtils.getId("txt_send_code"))
        // Both controls report to this fragment's touch listener, and their taps arrive in
        // onTouchClick.
        sendCodeTextView.setOnTouchListener(this)
        btnNext = findViewById(ResourceIdUtils.getId("btn_next"))
        btnNext.setOnTouchListener(this)
    }

    override fun onRefresh() {
        super.onRefresh()
    }

    override fun onTouchClick(view: View?) {
        super.onTouchClick(view)
        // If the user info, its name or its phone is null, taps on both controls are ignored.
        // After this line the val userInfo is smart-cast to non-null.
        val userName = userInfo?.userName ?: return
        val telephone = userInfo.telephone ?: return
        if (view == sendCodeTextView) {
            SendChangeBindingCodeTask(
                userName,
                telephone,
                requestId,
                LoadingDialog(context),
                object : IBaseCallBack<Any> {
                    override fun onSuccess(data: Any?) {
                        // The countdown starts only after the server confirms the send. A failed
                        // send leaves the label as it was.
                        countDown()
                        Toasts.show(ResourceIdUtils.getStringId("txt_send_verify_code_success"))

                    }

                    override fun onFailure(code: Int, message: String?) {
                        // Util.getErrorMessage builds the toast text from the server's code and
                        // message.
                        Toasts.show(Util.getErrorMessage(context, code, message))
                    }
                }).execute()
        } else if (view == btnNext) {
            checkVerifyCode(userName, telephone)
        }
    }

    /**
     * 设置提示手机号码文本
     */
    private fun setPhoneTips() {
        val phoneTextView = findViewById<TextView>(ResourceIdUtils.getId("txt_phone_tips"))
        val phoneNumber = Util.maskPhone(userInfo?.telephone)
        // The masked number fills the placeholder in the format string.
        val phoneTips = resources.getString(ResourceIdUtils.getStringId("txt_binding_phone"), phoneNumber)
        val stringBuilder = SpannableString(phoneTips)
        val colorSpan = ForegroundColorSpan(
            ContextCompat.getColor(
                context,
                ResourceIdUtils.getColorId("cg_color_safe_telephone_select")
            )
        )
        // Colours the text from character index 7 to the end. The formatted text must have at
        // least seven characters, or setSpan throws. With EXCLUSIVE_INCLUSIVE, text inserted at
        // the end of the span also takes the colour.
        stringBuilder.setSpan(colorSpan, 7, stringBuilder.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        phoneTextView.text = stringBuilder
    }


    /**
     * 验证码计数
     */
    private fun countDown() {
        // The loop runs on its own thread so the one-second sleeps never block the UI. Each
        // successful send starts another such thread, and all of them share time.
        Thread(Runnable {
            // Post-decrement: the test uses the old value, so with time = 20 the loop runs 20
            // times and shows 19 down to 0, one per second. Resetting time to 20 after the loop
            // lets a later send start a fresh countdown. It stops early once the page has left
            // its closed dialog.
            while (time-- > 0 && isAttachedToWindow) {
                val text = resources.getString(
                    ResourceIdUtils.getStringId("txt_receive_message_count_down"),
                    time
                )
                upDateTvCountDown(text, false)
                try {
                    Thread.sleep(1000)
                } catch (e: InterruptedException) {
                    // An interrupt is only logged, and the loop goes on with the next second.
                    LogUtils.e(e.message)
                }
            }
            val errorText = resources.getString(ResourceIdUtils.getStringId("txt_send_verification_code_retry"))
            // Once the loop ends, the label shows the retry text and becomes enabled again.
            upDateTvCountDown(errorText, true)
            time = StaticConfig.RETRY_INTERVAL
        }).start()
    }

    /**
     * 更新验证码提示
     * @param text  文本
     * @param isEnabled 是否可用
     */
    private fun upDateTvCountDown(text: String, isEnabled: Boolean) {
        // countDown calls this method from a worker thread, so the view changes are posted to the
        // UI thread.
        UiThread.run {
            sendCodeTextView.text = text
            sendCodeTextView.isEnabled = isEnabled
        }
    }

    /**
     * 校验验证码
     * @param userName 用户名
     * @param telephone 手机号
     */
    private fun checkVerifyCode(userName: String, telephone: String) {
        val verifyCode: String? = verifyCodeEditorView.text?.toString()
        // A null or empty entry shows the hint toast and sends no request.
        if (verifyCode.isNullOrEmpty()) {
            Toasts.show(resources.getString(ResourceIdUtils.getStringId("txt_hint_verification_code")))
            return
        }
        // For example, if the length is 6, an entry of "12345" stops here. Longer input cannot
        // reach this point because of the length filter.
        if (verifyCode.length != StaticConfig.VERIFICATION_CODE_LENGTH) {
            Toasts.show(resources.getString(ResourceIdUtils.getStringId("txt_check_verification_code")))
            return
        }

        CheckChangeBindingCodeTask(
            userName,
            verifyCode,
            requestId,
            LoadingDialog(context),
            object : IBaseCallBack<CheckCodeBean> {
                override fun onSuccess(data: CheckCodeBean?) {
                    // Throws ClassCastException if innerFragment is any other type.
                    val changeBindingFragment = innerFragment as ChangeBindingFragment
                    changeBindingFragment.resultId = data?.uuid.toString()
                    // The phone and the accepted code reach the next page through these parent
                    // fields. They are set before proceedInnerFragment switches pages.
                    changeBindingFragment.verifyCodeInfo = VerifyCodeInfo(telephone, verifyCode)
                    proceedInnerFragment(ChangeBindingFragment.CHANGE_BINDING)
                }

                override fun onFailure(code: Int, message: String?) {
                    LogUtils.e("code：$code,message:$message")
                    Toasts.show(Util.getErrorMessage(context, code, message))
                }
            }).execute()
    }

    companion object {

        @JvmStatic
        fun newInstance(
            userInfo: UserInfo?, requestId: String,
            fragmentContent: SDKFragmentDialogContent,
            innerFragment: SDKInnerFragment
        ): VerifyCodeFragment {
            // The only place the private constructor is called in this file.
            return VerifyCodeFragment(userInfo, requestId, fragmentContent, innerFragment)
        }
    }
}
