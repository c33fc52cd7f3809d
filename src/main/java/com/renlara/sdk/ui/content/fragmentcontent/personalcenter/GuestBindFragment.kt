/*
 * Hosts an inner page stack whose pages are AccountUpdateFragment instances, one for each
 * BindAccountType index. onCreate opens the REGISTER page. Other pages are made on demand when the
 * inner FragmentManager asks createFragment for an index it does not hold. Each child gets the
 * current login info, the callback given here, the dialog content, and this fragment as the stack
 * it navigates.
 */
package com.renlara.sdk.ui.content.fragmentcontent.personalcenter

import android.view.LayoutInflater
import android.view.View
import com.renlara.sdk.common.utils_ui.ResourceIdUtils
import com.renlara.sdk.common.utils_ui.ResourceUtil
import com.renlara.sdk.function.account.AccountManager
import com.renlara.sdk.interfaces.ResultCallBack
import com.renlara.sdk.ui.base.SDKFragmentDialogContent
import com.renlara.sdk.ui.base.fragmemt.SDKFragment
import com.renlara.sdk.ui.base.fragmemt.SDKInnerFragment
import com.renlara.sdk.ui.content.fragmentcontent.accountupdate.AccountUpdateFragment
import com.renlara.sdk.ui.content.fragmentcontent.accountupdate.BindAccountType

/**
 * The guest's upgrade inside the personal centre: upgrade by phone, or bind the phone to an
 * account it already has; the callback gets the AccountBean of the account bound.
 */
class GuestBindFragment private constructor(fragmentContent: SDKFragmentDialogContent, private val callBack: ResultCallBack) :
    SDKInnerFragment(fragmentContent) {

    override fun getTitle(): String = resources.getString(ResourceIdUtils.getStringId("txt_guest_register"))

    override fun onCreateView(inflater: LayoutInflater?): View? =
        inflater?.inflate(ResourceIdUtils.getLayoutId("cg_fragment_change_binding"), null)

    override fun onCreate(view: View?) {
        super.onCreate(view)
        // proceedFragment builds the manager lazily from the inner container view, so this must
        // follow super.onCreate.
        proceedFragment(BindAccountType.REGISTER.index)
    }

    override fun fragmentLayout(): Int = ResourceUtil.getId(context, "change_binging_inner_fragment")

    /**
     * An index that matches no BindAccountType gives null, and FragmentManager.proceed then leaves
     * the stack unchanged.
     */
    override fun createFragment(tag: Int): SDKFragment? = BindAccountType.entries.firstOrNull { it.index == tag }?.let {
        // Login info is read when the page is made. A page reused from the stack keeps the info it
        // was built with.
        AccountUpdateFragment.newInstance(it, AccountManager.getLoginInfo(), callBack, content, this)
    }

    companion object {
        @JvmStatic
        fun newInstance(content: SDKFragmentDialogContent, callBack: ResultCallBack): SDKFragment = GuestBindFragment(content, callBack)
    }
}
