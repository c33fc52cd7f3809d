/*
 * Shows a verification-code form and submits it to bind or confirm a phone for the given user.
 * When a telephone is supplied, it is prefilled in the code view and the title and two-button row
 * appear; otherwise only a single confirm button is visible. Sending a code goes through
 * AccountTaskManager and starts the view's countdown whether the request succeeds or fails.
 * Confirming runs a SafeSettingTask and reports the phone number through the callback, while back
 * reports with no value. onCreate must bind every view before it calls onRefresh, because
 * onRefresh reads those lateinit fields.
 */
package com.renlara.sdk.ui.content.fragmentcontent.personalcenter

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.renlara.sdk.common.utils_base.interfaces.CallBackListener
import com.renlara.sdk.common.utils_base.net.base.IBaseCallBack
import com.renlara.sdk.common.utils_base.utils.LogUtils
import com.renlara.sdk.common.utils_ui.ResourceIdUtils
import com.renlara.sdk.common.utils_ui.ResourceUtil
import com.renlara.sdk.function.account.bean.UserInfo
import com.renlara.sdk.function.account.task.account.AccountTaskManager
import com.renlara.sdk.function.account.task.binding.SafeSettingTask
import com.renlara.sdk.function.account.task.verifycode.SendVerifyCodeTask
import com.renlara.sdk.interfaces.ResultCallBack
import com.renlara.sdk.ui.base.SDKFragmentDialogContent
import com.renlara.sdk.ui.base.fragmemt.SDKFragment
import com.renlara.sdk.ui.dialog.LoadingDialog
import com.renlara.sdk.utils.Toasts
import com.renlara.sdk.utils.Util
import com.renlara.sdk.widgets.VerifyCodeInfo
import com.renlara.sdk.widgets.VerifyCodeView
import com.renlara.sdk.widgets.VerifyCodeViewClickListener

/**
 * The constructor is private, so instances come only from newInstance. telephone selects the
 * layout mode, userInfo supplies the userName sent with code requests and the userId needed to
 * confirm, and callBack receives the outcome.
 */
class SafeSettingFragment private constructor(fragmentContent: SDKFragmentDialogContent,
                          private val telephone: String?,
                          private val userInfo: UserInfo?,
                          private val callBack: ResultCallBack) : SDKFragment(fragmentContent) {

    private lateinit var titleView: TextView
    private lateinit var verifyCodeView: VerifyCodeView
    private lateinit var btnConfirm: View
    private lateinit var btnConfirm2: View
    private lateinit var btnBack: View
    private lateinit var btnLayout: LinearLayout

    override fun getTitle(): String {
        return resources.getString(ResourceIdUtils.getStringId("txt_safe_setting"))
    }

    override fun onCreateView(inflater: LayoutInflater?): View? {
        return inflater?.inflate(ResourceIdUtils.getLayoutId("cg_fragment_safe_setting"), null)
    }

    /**
     * onRefresh runs last here because it touches titleView, btnLayout, btnConfirm and
     * verifyCodeView; calling it before they are assigned would throw
     * UninitializedPropertyAccessException.
     */
    override fun onCreate(view: View?) {
        super.onCreate(view)
        titleView = findViewById(ResourceIdUtils.getId("titleView"))
        verifyCodeView = findViewById(ResourceIdUtils.getId("verifyCodeView"))
        verifyCodeView.isFocusable = true
        verifyCodeView.hideMoreView()
        verifyCodeView.setVerifyCodeViewClickListener(object : VerifyCodeViewClickListener {
            override fun sendVerifyCode(phoneNumber: String) {
                // The code type passed here is fixed for this screen and is sent unchanged
                // with each request.
                AccountTaskManager.sendVerifyCode(userInfo?.userName, phoneNumber, SendVerifyCodeTask.VALIDATE_TYPE_ACCOUNT_BINGED, LoadingDialog(content.activity), object : CallBackListener<Any> {
                    override fun onSuccess(data: Any?) {
                        // Both outcomes call countDown and differ only in the flag passed, so the
                        // view is notified even when sending fails.
                        verifyCodeView.countDown(false)
                        Toasts.show(ResourceIdUtils.getStringId("txt_send_verify_code_success"))
                    }

                    override fun onFailure(code: Int, msg: String?) {
                        verifyCodeView.countDown(true)
                        Toasts.show(Util.getErrorMessage(context, code, msg))
                    }
                })
            }
        })
        btnConfirm = findViewById(ResourceIdUtils.getId("btn_ok1"))
        // All three buttons share the fragment as touch listener, and onTouchClick singles out
        // only btnBack, so btn_ok1 and btn_ok2 both trigger the same submit path.
        btnConfirm.setOnTouchListener(this)
        btnLayout = findViewById(ResourceIdUtils.getId("layout_btn"))
        btnBack = findViewById(ResourceIdUtils.getId("btn_back"))
        btnBack.setOnTouchListener(this)
        btnConfirm2 = findViewById(ResourceIdUtils.getId("btn_ok2"))
        btnConfirm2.setOnTouchListener(this)
        onRefresh()
    }

    override fun onRefresh() {
        super.onRefresh()
        // Without a bound phone only the single confirm button is shown
        if (telephone == null || telephone.isEmpty()) {
            titleView.visibility = View.GONE
            btnLayout.visibility = View.GONE
            btnConfirm.visibility = View.VISIBLE
        } else {
            btnConfirm.visibility = View.GONE
            titleView.visibility = View.VISIBLE
            btnLayout.visibility = View.VISIBLE
            // The bound phone is prefilled with an empty code, leaving the user to enter only the
            // received code.
            verifyCodeView.verifyCode = VerifyCodeInfo(telephone, "")
        }
    }

    /**
     * Any view other than btnBack is treated as a confirm press.
     */
    override fun onTouchClick(view: View?) {
        if (view == btnBack) {
            callBack.onResult()
        } else {
            // A missing verify code or missing userId ends the click silently, with no toast and
            // no callback.
            val verifyCodeBean = verifyCodeView.verifyCode ?: return
            val userId = userInfo?.userId ?: return
            SafeSettingTask(verifyCodeBean, userId, LoadingDialog(context), object : IBaseCallBack<Any> {
                override fun onFailure(code: Int, msg: String?) {
                    LogUtils.e("code：$code,message:${msg}")
                    Toasts.show(Util.getErrorMessage(context, code, msg))
                }

                override fun onSuccess(data: Any?) {
                    Toasts.show(ResourceUtil.getString(context, "txt_account_bind_success_phone"))
                    // The phone returned is the one captured in verifyCodeBean at click time, so
                    // later edits in the view do not change what the caller receives.
                    callBack.onResult(verifyCodeBean.phoneNumber)
                }
            }).execute()
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(fragmentContent: SDKFragmentDialogContent,
                        telephone: String?,
                        userInfo: UserInfo?,
                        callBack: ResultCallBack): SafeSettingFragment {
            return SafeSettingFragment(fragmentContent, telephone, userInfo, callBack)
        }
    }

}
