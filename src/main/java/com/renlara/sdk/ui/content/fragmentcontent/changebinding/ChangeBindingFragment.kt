/*
 * Hosts the two-step change-binding flow inside an inner layout container. createFragment maps tag
 * 1 to VerifyCodeFragment and tag 2 to BindingNewPhoneFragment, and passes each the current
 * userInfo, requestId, the dialog content and this parent. The public resultId and verifyCodeInfo
 * are shared state: BindingNewPhoneFragment reads them on confirm. onRefresh issues a fresh random
 * requestId and reloads the login info.
 */
package com.renlara.sdk.ui.content.fragmentcontent.changebinding

import android.view.LayoutInflater
import android.view.View

import com.renlara.sdk.common.utils_ui.ResourceIdUtils
import com.renlara.sdk.common.utils_ui.ResourceUtil
import com.renlara.sdk.function.account.AccountManager
import com.renlara.sdk.function.account.bean.UserInfo
import com.renlara.sdk.ui.base.SDKFragmentDialogContent
import com.renlara.sdk.ui.base.fragmemt.SDKFragment
import com.renlara.sdk.ui.base.fragmemt.SDKInnerFragment
import com.renlara.sdk.widgets.VerifyCodeInfo

import java.util.UUID

import kotlin.jvm.JvmStatic

class ChangeBindingFragment private constructor(fragmentContent: SDKFragmentDialogContent) : SDKInnerFragment(fragmentContent) {
    /**
     * Both stay null until something sets them, and while either is null the new-phone step cannot
     * confirm.
     */
    var resultId: String? = null
    var verifyCodeInfo: VerifyCodeInfo? = null
    private var requestId: String = ""
    /**
     * Loaded once at construction and reloaded on every refresh.
     */
    private var userInfo: UserInfo? = AccountManager.getLoginInfo()

    companion object {
        // Step tags are passed to proceedFragment and resolved in createFragment.
        const val VERIFY_CODE = 1
        const val CHANGE_BINDING = 2

        @JvmStatic
        fun newInstance(fragmentContent: SDKFragmentDialogContent): ChangeBindingFragment {
            return ChangeBindingFragment(fragmentContent)
        }
    }

    override fun onCreateView(inflater: LayoutInflater?): View? {
        return inflater?.inflate(ResourceIdUtils.getLayoutId("cg_fragment_change_binding"), null)
    }

    override fun onCreate(view: View?) {
        super.onCreate(view)
        // proceedFragment runs before onRefresh here, so the first step gets the requestId and
        // userInfo as they stand at construction.
        proceedFragment(VERIFY_CODE)
        onRefresh()
    }

    override fun onRefresh() {
        super.onRefresh()
        // Each refresh draws a new UUID. Only steps created afterwards see it, because steps
        // already created got their copy through the constructor.
        requestId = UUID.randomUUID().toString()
        userInfo = AccountManager.getLoginInfo()
    }

    override fun fragmentLayout(): Int {
        return ResourceUtil.getId(context, "change_binging_inner_fragment")
    }

    override fun createFragment(tag: Int): SDKFragment? {
        // The fields are read at call time, so a step takes the requestId and userInfo that are
        // current when it is created.
        return when (tag) {
            VERIFY_CODE -> VerifyCodeFragment.newInstance(userInfo, requestId, content, this)
            CHANGE_BINDING -> BindingNewPhoneFragment.newInstance(userInfo, requestId, content, this)
            else -> null
        }
    }
}
