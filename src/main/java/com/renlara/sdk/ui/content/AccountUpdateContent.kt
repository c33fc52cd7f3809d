/*
 * Hosts the account update flow as a fragment dialog. onCreate asks the base class, through
 * clearTaskAndProceed, for the REGISTER page, and createFragment turns a page index into an
 * AccountUpdateFragment of the matching BindAccountType. Each fragment is handed the UserInfo, the
 * ResultCallBack and this dialog.
 */
package com.renlara.sdk.ui.content

import android.app.Activity
import android.view.View
import com.renlara.sdk.common.utils_ui.ResourceUtil
import com.renlara.sdk.function.account.bean.UserInfo
import com.renlara.sdk.interfaces.ResultCallBack
import com.renlara.sdk.ui.base.SDKFragmentDialogContent
import com.renlara.sdk.ui.base.fragmemt.SDKFragment
import com.renlara.sdk.ui.content.fragmentcontent.accountupdate.AccountUpdateFragment
import com.renlara.sdk.ui.content.fragmentcontent.accountupdate.BindAccountType

/**
 * 描述：更换账号 页面
 */
class AccountUpdateContent(
    activity: Activity,
    private val userInfo: UserInfo?,
    private val callBack: ResultCallBack?
) : SDKFragmentDialogContent(activity) {

    override fun createView(): Int {
        return ResourceUtil.getLayoutId(activity,"cg_dialog_bind_phone")
    }

    /**
     * Left empty because the visible content comes from the fragments placed into fragmentLayout.
     */
    override fun initView() {

    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        clearTaskAndProceed(BindAccountType.REGISTER.index)
    }

    /**
     * Container inside the bind-phone layout, which is shared with BindPhoneContent, where the
     * page fragments are placed.
     */
    override fun fragmentLayout(): Int {
        return ResourceUtil.getId(activity,"fragment_phone_bind")
    }

    override fun createFragment(index: Int): SDKFragment? {
        if (index == BindAccountType.REGISTER.index) {
            return AccountUpdateFragment.newInstance(BindAccountType.REGISTER, userInfo, callBack, this)
        } else if (index == BindAccountType.BINDING.index) {
            return AccountUpdateFragment.newInstance(BindAccountType.BINDING, userInfo, callBack, this)
        }
        // Any index other than REGISTER or BINDING yields no fragment.
        return null
    }

    companion object {
        @JvmStatic
        fun newInstance(
            activity: Activity,
            userInfo: UserInfo?,
            callBack: ResultCallBack?
        ): AccountUpdateContent {
            return AccountUpdateContent(activity, userInfo, callBack)
        }
    }
}
