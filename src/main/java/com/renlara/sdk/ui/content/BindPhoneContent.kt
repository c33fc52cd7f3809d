/*
 * Wraps SafeSettingFragment in the bind-phone dialog. onCreate requests page BING_TELEPHONE
 * through clearTaskAndProceed, and createFragment builds the fragment for that index from this
 * dialog, the phone number, the UserInfo and the ResultCallBack.
 */
package com.renlara.sdk.ui.content

import android.app.Activity
import android.view.View
import com.renlara.sdk.common.utils_ui.ResourceUtil
import com.renlara.sdk.function.account.bean.UserInfo
import com.renlara.sdk.interfaces.ResultCallBack
import com.renlara.sdk.ui.base.SDKFragmentDialogContent
import com.renlara.sdk.ui.base.fragmemt.SDKFragment
import com.renlara.sdk.ui.content.fragmentcontent.personalcenter.SafeSettingFragment

/**
 * 描述：绑定手机号
 */
class BindPhoneContent private constructor(
    activity: Activity,
    private val telephone: String?,
    private val userInfo: UserInfo?,
    private val callBack: ResultCallBack
) : SDKFragmentDialogContent(activity) {

    override fun createView(): Int {
        return ResourceUtil.getLayoutId(activity, "cg_dialog_bind_phone")
    }

    override fun initView() {
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        // BING_TELEPHONE is the only index createFragment answers, so this call is what puts
        // SafeSettingFragment on screen.
        clearTaskAndProceed(BING_TELEPHONE)
    }

    override fun fragmentLayout(): Int {
        return ResourceUtil.getId(activity, "fragment_phone_bind")
    }

    override fun createFragment(index: Int): SDKFragment? {
        if (index == BING_TELEPHONE) {
            return SafeSettingFragment.newInstance(this, telephone, userInfo, callBack)
        }
        // Any index other than BING_TELEPHONE gets no fragment.
        return null
    }

    companion object {
        /**
         * Private page index compared only inside this class, so its value just has to match
         * between onCreate and createFragment.
         */
        private const val BING_TELEPHONE = 100

        @JvmStatic
        fun newInstance(
            activity: Activity,
            telephone: String?,
            userInfo: UserInfo?,
            callBack: ResultCallBack
        ): BindPhoneContent {
            return BindPhoneContent(activity, telephone, userInfo, callBack)
        }
    }
}
