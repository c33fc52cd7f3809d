/*
 * Shows a phone-number and verification-code form that either upgrades a guest account (REGISTER)
 * or binds a phone number (BINDING), depending on the constructor's BindAccountType. onCreate
 * finds the views, wires the send-code listener and the two agreement links, then calls onRefresh,
 * which sets the texts and visibility for the mode. Taps go through onTouchClick to one of three
 * actions: open the binding screen, go back, or run binding(). binding() writes the phone and code
 * onto userInfo and runs AccountUpdateTask. On success it marks the account logged in, fills a
 * missing password, fires SDK callbacks, clears the user's stored orders and hands the result to
 * callBack.
 */
package com.renlara.sdk.ui.content.fragmentcontent.accountupdate

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.renlara.sdk.common.utils_base.interfaces.CallBackListener
import com.renlara.sdk.common.utils_base.net.base.IBaseCallBack
import com.renlara.sdk.common.utils_base.utils.LogUtils
import com.renlara.sdk.common.utils_business.cache.BaseCache
import com.renlara.sdk.common.utils_ui.ResourceIdUtils
import com.renlara.sdk.db.OrderDBManager
import com.renlara.sdk.function.CallBackHelper
import com.renlara.sdk.function.account.bean.AccountBean
import com.renlara.sdk.function.account.bean.UserInfo
import com.renlara.sdk.function.account.bean.VerifyBean
import com.renlara.sdk.function.account.task.account.AccountTaskManager
import com.renlara.sdk.function.account.task.account.AccountUpdateTask
import com.renlara.sdk.function.account.task.verifycode.SendVerifyCodeTask
import com.renlara.sdk.interfaces.ResultCallBack
import com.renlara.sdk.ui.base.SDKFragmentDialogContent
import com.renlara.sdk.ui.base.fragmemt.SDKFragment
import com.renlara.sdk.ui.base.fragmemt.SDKInnerFragment
import com.renlara.sdk.ui.content.WebMessageContent
import com.renlara.sdk.ui.dialog.LoadingDialog
import com.renlara.sdk.utils.Toasts
import com.renlara.sdk.utils.Util
import com.renlara.sdk.widgets.AgreementView
import com.renlara.sdk.widgets.AgreementViewListener
import com.renlara.sdk.widgets.VerifyCodeInfo
import com.renlara.sdk.widgets.VerifyCodeView
import com.renlara.sdk.widgets.VerifyCodeViewClickListener

import kotlin.jvm.JvmStatic

/**
 *desc：绑定账号界面
 */
class AccountUpdateFragment private constructor(
    private val bindAccountType: BindAccountType,
    private val userInfo: UserInfo?,
    private val callBack: ResultCallBack?,
    fragmentContent: SDKFragmentDialogContent,
    innerFragment: SDKInnerFragment?
) :
    SDKFragment(fragmentContent, innerFragment) {

    /**
     * The view fields are lateinit and are assigned only in onCreate, so onRefresh and
     * onTouchClick must not run before it.
     */
    private lateinit var titleView: TextView
    internal lateinit var verifyCodeView: VerifyCodeView
    private lateinit var bindAccountView: View
    private lateinit var btnBack: View
    private lateinit var btnBind: Button
    private lateinit var agreementView: AgreementView

    companion object {
        @JvmStatic
        fun newInstance(
            bindAccountType: BindAccountType,
            userInfo: UserInfo?,
            callBack: ResultCallBack?,
            fragmentContent: SDKFragmentDialogContent,
            innerFragment: SDKInnerFragment? = null
        ): AccountUpdateFragment {
            return AccountUpdateFragment(
                bindAccountType,
                userInfo,
                callBack,
                fragmentContent,
                innerFragment
            )
        }
    }

    override fun getTitle(): String {
        // Only BINDING gets the bind title; any other type, which today means REGISTER, gets the
        // guest-register title.
        return if (bindAccountType == BindAccountType.BINDING) {
            resources.getString(ResourceIdUtils.getStringId("txt_bind_account"))
        } else {
            resources.getString(ResourceIdUtils.getStringId("txt_guest_register"))
        }
    }

    override fun onCreateView(inflater: LayoutInflater?): View? {
        // The layout is inflated with no parent, and the method returns null when the inflater is
        // null.
        return inflater?.inflate(ResourceIdUtils.getLayoutId("cg_fragment_guest_bind_phone"), null)
    }

    override fun onCreate(view: View?) {
        super.onCreate(view)
        titleView = findViewById(ResourceIdUtils.getId("titleView")) as TextView
        verifyCodeView =
            findViewById(ResourceIdUtils.getId("verifyCodeView")) as VerifyCodeView
        verifyCodeView.isFocusable = true
        verifyCodeView.hideMoreView()
        verifyCodeView.setVerifyCodeViewClickListener(object : VerifyCodeViewClickListener {
            override fun sendVerifyCode(phoneNumber: String) {
                // 10: register the guest account, 9: bind a phone number
                val validateType =
                    if (bindAccountType === BindAccountType.REGISTER) SendVerifyCodeTask.VALIDATE_TYPE_BIND_REGISTER else SendVerifyCodeTask.VALIDATE_TYPE_BIND_LOGIN
                // The username is null when userInfo is null, and each send creates its own
                // LoadingDialog.
                AccountTaskManager.sendVerifyCode(userInfo?.getUserName(),
                    phoneNumber,
                    validateType,
                    LoadingDialog(context),
                    object : CallBackListener<Any> {
                        override fun onSuccess(any: Any?) {
                            // The success path and the failure path pass opposite flags to
                            // countDown, and only the success path shows the fixed success toast.
                            verifyCodeView.countDown(false)
                            Toasts.show(ResourceIdUtils.getStringId("txt_send_verify_code_success"))
                        }

                        override fun onFailure(code: Int, message: String?) {
                            verifyCodeView.countDown(true)
                            Toasts.show(
                                Util.getErrorMessage(context, code, message)
                            )
                        }
                    })
            }

        })
        bindAccountView = findViewById(ResourceIdUtils.getId("tv_bind_account"))
        // All three tappable views share this fragment as their touch listener, and onTouchClick
        // tells them apart by reference.
        bindAccountView.setOnTouchListener(this)
        btnBack = findViewById(ResourceIdUtils.getId("btn_back"))
        btnBack.setOnTouchListener(this)
        btnBind = findViewById(ResourceIdUtils.getId("btn_bind")) as Button
        btnBind.setOnTouchListener(this)
        agreementView =
            findViewById(ResourceIdUtils.getId("agreementView")) as AgreementView
        // Both agreement links open an agreement-type web page, each under its own title.
        agreementView.setAgreementViewListener(object : AgreementViewListener {
            override fun onUserAgreementClick(userAgreementUrl: String) {
                val title = resources.getString(ResourceIdUtils.getStringId("txt_game_user_agreement"))
                WebMessageContent.show(
                    content.activity, userAgreementUrl, title,
                    WebMessageContent.MessageType.AGREEMENT
                )
            }

            override fun onPrivacyAgreementClick(privacyAgreementUrl: String) {
                val title = resources.getString(ResourceIdUtils.getStringId("txt_game_privacy_agreement"))
                WebMessageContent.show(
                    content.activity, privacyAgreementUrl, title,
                    WebMessageContent.MessageType.AGREEMENT
                )
            }

        })
        // onRefresh runs last so that every lateinit view it touches has already been assigned.
        onRefresh()
    }

    override fun onRefresh() {
        super.onRefresh()
        // Inside an inner fragment the title is hidden, but its text is still set below.
        if (innerFragment != null) {
            titleView.visibility = View.GONE
        }
        // In REGISTER mode the bind-account link and the agreement are shown. In BINDING mode they
        // are INVISIBLE, which keeps their layout space.
        if (bindAccountType === BindAccountType.REGISTER) {
            titleView.text = resources.getText(ResourceIdUtils.getStringId("txt_guest_register"))
            btnBind.text = resources.getText(ResourceIdUtils.getStringId("txt_register_game"))
            bindAccountView.visibility = View.VISIBLE
            agreementView.visibility = View.VISIBLE
        } else {
            bindAccountView.visibility = View.INVISIBLE
            agreementView.visibility = View.INVISIBLE
            titleView.text = resources.getText(ResourceIdUtils.getStringId("txt_bind_account"))
            btnBind.text = resources.getText(ResourceIdUtils.getStringId("txt_bing_game"))
        }
    }

    override fun onTouchClick(view: View) {
        if (view == bindAccountView) {
            jumpBindAccount()
        } else if (view == btnBack) {
            back()
        } else if (view == btnBind) {
            // Binding starts only when checkUserAgreement returns true; otherwise the tap does
            // nothing.
            if (agreementView.checkUserAgreement()) {
                binding()
            }
        }
    }

    /**
     * Opens the BINDING screen by its index, in the inner fragment stack when one exists and in
     * the content stack otherwise.
     */
    private fun jumpBindAccount() {
        if (innerFragment != null) {
            proceedInnerFragment(BindAccountType.BINDING.index)
        } else {
            proceedFragment(BindAccountType.BINDING.index)
        }
    }

    private fun back() {
        // Back first pops the inner stack if it holds more than one entry, then the outer stack if
        // it does. Only at the root does it report cancellation through callBack.
        if (innerFragment != null && innerFragment.getTaskSize() > 1) {
            backInnerFragment()
        } else if (content.taskSize > 1) {
            backFragment()
        } else {
            callBack?.onResult(null, -1, "取消")
        }
    }

    private fun binding() {
        // Returns without sending a request when the view yields no verify code or userInfo is
        // null.
        val verifyCodeBean: VerifyCodeInfo = verifyCodeView.verifyCode ?: return
        val newUserInfo = userInfo ?: return
        // newUserInfo is the same object as userInfo, so the phone and verify data are also
        // written into the fragment's userInfo, which the success callback later passes on.
        newUserInfo.setTelephone(verifyCodeBean.phoneNumber)
        newUserInfo.setVerifyBean(VerifyBean(2, verifyCodeBean.verifyCode))
        AccountUpdateTask(newUserInfo,
            bindAccountType,
            LoadingDialog(context),
            object : IBaseCallBack<AccountBean> {
                override fun onSuccess(accountBean: AccountBean?) {
                    if (accountBean?.data != null) {
                        accountBean.setLoginState(true)
                        // When the server returns an empty password, the local one from userInfo
                        // is copied in so the account data still carries it.
                        if (Util.isEmpty(accountBean.data?.getPwd())) {
                            accountBean.data?.setPwd(userInfo.getPwd())
                        }
                        // registerSuccess fires only when getFirstLogin returns 1;
                        // upgradeCompleted below fires on every successful response with data.
                        if (accountBean.data.getFirstLogin() == 1) {
                            CallBackHelper.registerSuccess(accountBean.data)
                        }
                        // Stored orders are deleted for the current app id and the user's id
                        // before upgradeCompleted receives the old userInfo and the new data.
                        OrderDBManager.getInstance(context).deleteOrderList(
                            BaseCache.getInstance().appId, userInfo.getUserId()
                        )
                        CallBackHelper.upgradeCompleted(userInfo, accountBean.data)
                        Toasts.show(ResourceIdUtils.getStringId("txt_bind_success"))
                        callBack?.onResult(accountBean)
                    } else {
                        // A success response without data is handled as a failure with code 0, so
                        // the user sees an error toast and callBack is not called.
                        onFailure(0, "未知错误")
                    }
                }

                override fun onFailure(code: Int, message: String?) {
                    // Failures are only logged and shown as a toast; callBack is not invoked on
                    // this path.
                    LogUtils.e("code：$code,message:$message")
                    Toasts.show(
                        Util.getErrorMessage(context, code, message)
                    )
                }

            }).execute()
    }
}
