/*
 * Drives the second step of changing a bound phone number: the user enters a new number, requests
 * a verification code for it, and then confirms. Sending uses AccountTaskManager.sendVerifyCode
 * with the change-binding validate type and reports the result on the VerifyCodeView countdown and
 * in a toast. On confirm, the new code is combined with the old code info and resultId held by the
 * parent ChangeBindingFragment, and ChangeBindingContactTask is run. The parent must already hold
 * both values, otherwise confirm quietly does nothing. On success the cached last user id is
 * removed, the dialog is dismissed and a switch-success callback follows.
 */
package com.renlara.sdk.ui.content.fragmentcontent.changebinding

import android.view.LayoutInflater
import android.view.View

import com.renlara.sdk.common.utils_base.interfaces.CallBackListener
import com.renlara.sdk.common.utils_base.net.base.IBaseCallBack
import com.renlara.sdk.common.utils_base.utils.LogUtils
import com.renlara.sdk.common.utils_business.cache.SharePreferencesCache
import com.renlara.sdk.common.utils_ui.ResourceIdUtils
import com.renlara.sdk.common.utils_ui.ResourceUtil
import com.renlara.sdk.function.CallBackHelper
import com.renlara.sdk.function.account.bean.UserInfo
import com.renlara.sdk.function.account.task.account.AccountTaskManager
import com.renlara.sdk.function.account.task.binding.ChangeBindingContactTask
import com.renlara.sdk.function.account.task.verifycode.SendVerifyCodeTask
import com.renlara.sdk.ui.base.SDKFragmentDialogContent
import com.renlara.sdk.ui.base.fragmemt.SDKFragment
import com.renlara.sdk.ui.base.fragmemt.SDKInnerFragment
import com.renlara.sdk.ui.dialog.LoadingDialog
import com.renlara.sdk.utils.Toasts
import com.renlara.sdk.utils.Util
import com.renlara.sdk.widgets.VerifyCodeView
import com.renlara.sdk.widgets.VerifyCodeViewClickListener

import kotlin.jvm.JvmStatic

/**
 * The constructor is private, so instances come from newInstance; userInfo and requestId are fixed
 * when the parent creates this step. innerFragment must be a ChangeBindingFragment, because
 * onTouchClick casts it.
 */
class BindingNewPhoneFragment private constructor(private val userInfo: UserInfo?, private val requestId: String, fragmentContent: SDKFragmentDialogContent, innerFragment: SDKInnerFragment)
    : SDKFragment(fragmentContent, innerFragment) {
    /**
     * Assigned in onCreate; touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var verifyCodeView: VerifyCodeView
    private lateinit var btnConfirm: View

    override fun getTitle(): String = resources.getString(ResourceIdUtils.getStringId("txt_change_binging"))

    companion object {
        @JvmStatic
        fun newInstance(userInfo: UserInfo?, requestId: String, fragmentContent: SDKFragmentDialogContent, innerFragment: SDKInnerFragment): BindingNewPhoneFragment {
            return BindingNewPhoneFragment(userInfo, requestId, fragmentContent, innerFragment)
        }
    }

    override fun onCreateView(inflater: LayoutInflater?): View? {
        // Inflated without a parent view, so the returned view is not attached to any container
        // here.
        return inflater?.inflate(ResourceIdUtils.getLayoutId("cg_fragment_change_binging_binding_new_phone"), null)
    }

    override fun onCreate(view: View?) {
        super.onCreate(view)
        verifyCodeView = findViewById(ResourceIdUtils.getId("verifyCodeView"))
        verifyCodeView.isFocusable = true
        verifyCodeView.hideMoreView()
        verifyCodeView.setVerifyCodeViewClickListener(object : VerifyCodeViewClickListener {
            override fun sendVerifyCode(phoneNumber: String) {
                // The code is sent for the number typed into the view, with userName from
                // userInfo, which may be null.
                AccountTaskManager.sendVerifyCode(userInfo?.userName, phoneNumber, SendVerifyCodeTask.VALIDATE_TYPE_CHANGE_BINGED,
                        LoadingDialog(content.activity),
                        object : CallBackListener<Any> {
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
        btnConfirm = findViewById(ResourceIdUtils.getId("btn_ok"))
        // The fragment itself is the touch listener, and the confirm logic lives in onTouchClick.
        btnConfirm.setOnTouchListener(this)
    }

    override fun onTouchClick(view: View?) {
        super.onTouchClick(view)
        // Each guard below returns without any message to the user: when there is no user name, no
        // new code, or no old code info or resultId on the parent.
        val userName = userInfo?.userName ?: return
        val verifyCodeInfo = verifyCodeView.verifyCode
        verifyCodeInfo ?: return
        // This throws ClassCastException if innerFragment is any other SDKInnerFragment.
        var oldVerifyCodeInfo = (innerFragment as ChangeBindingFragment).verifyCodeInfo
        oldVerifyCodeInfo ?: return
        var resultId = (innerFragment as ChangeBindingFragment).resultId
        resultId ?: return
        // requestId is the value captured when this fragment was constructed, so it matches
        // whatever the parent held at that moment.
        ChangeBindingContactTask(verifyCodeInfo, oldVerifyCodeInfo, userName, requestId, resultId, LoadingDialog(context),
                object : IBaseCallBack<Any> {

                    override fun onSuccess(data: Any?) {
                        Toasts.show(ResourceUtil.getString(context, "txt_change_binging_success"))
                        changeBindingSuccess()
                    }

                    override fun onFailure(code: Int, message: String?) {
                        LogUtils.e("code：" + code + ",message:" + message)
                        Toasts.show(Util.getErrorMessage(context, code, message))
                    }
                }
        ).execute()
    }

    private fun changeBindingSuccess() {
        SharePreferencesCache.remove("last_user_id")
        // content.dismiss runs at once, and switchSuccess runs about 500 ms later on the handler,
        // after the dialog has gone.
        handler.postDelayed({ CallBackHelper.switchSuccess() }, 500)
        content.dismiss()
    }
}
