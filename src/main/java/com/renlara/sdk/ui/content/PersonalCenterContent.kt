/*
 * Hosts the personal-centre dialog, which swaps pages chosen by the INDEX_ constants inside one
 * fragment container under a header bar. onCreate opens the centre page, and createFragment builds
 * each page. Three pages get result callbacks that update the stored account and then reset the
 * stack to the centre page. Those callbacks also set personalCenterCode, the one value handed to
 * the game when callBackGame closes the dialog.
 */
package com.renlara.sdk.ui.content

import android.app.Activity
import android.view.View
import com.renlara.sdk.common.utils_ui.ResourceUtil
import com.renlara.sdk.function.CallBackHelper
import com.renlara.sdk.function.account.AccountManager
import com.renlara.sdk.function.account.bean.AccountBean
import com.renlara.sdk.function.account.bean.UserInfo
import com.renlara.sdk.function.account.task.account.AccountTaskManager
import com.renlara.sdk.interfaces.ResultCallBack
import com.renlara.sdk.ui.base.SDKFragmentDialogContent
import com.renlara.sdk.ui.base.fragmemt.SDKFragment
import com.renlara.sdk.ui.base.fragmemt.SDKInnerFragment
import com.renlara.sdk.ui.content.fragmentcontent.changebinding.ChangeBindingFragment
import com.renlara.sdk.ui.content.fragmentcontent.personalcenter.ChangePasswordFragment
import com.renlara.sdk.ui.content.fragmentcontent.personalcenter.GuestBindFragment
import com.renlara.sdk.ui.content.fragmentcontent.personalcenter.HistoryOrderListFragment
import com.renlara.sdk.ui.content.fragmentcontent.personalcenter.PersonalCenterFragment
import com.renlara.sdk.ui.content.fragmentcontent.personalcenter.RealNameAuthFragment
import com.renlara.sdk.ui.content.fragmentcontent.personalcenter.SafeSettingFragment
import com.renlara.sdk.widgets.HeaderView

/**
 * Instances are made only through newInstance, because the constructor is private.
 */
class PersonalCenterContent private constructor(activity: Activity) : SDKFragmentDialogContent(activity) {

    companion object {
        @JvmStatic
        fun newInstance(activity: Activity): PersonalCenterContent {
            return PersonalCenterContent(activity)
        }

        /**
         * Page indexes for createFragment; they are plain ints, so any value outside 1 to 6 gets
         * no fragment.
         */
        const val INDEX_PERSONAL_CENTER = 1
        const val INDEX_HISTORY_ORDER_LIST = 2
        const val INDEX_CHANGE_PASSWORD = 3
        const val INDEX_SAFE_SETTING = 4
        const val INDEX_REAL_NAME_AUTH = 5
        const val INDEX_GUESTER_BIND = 6
    }

    private lateinit var headerView: HeaderView
    /**
     * Loaded on first use and then kept; the !! throws if AccountManager has no login info when
     * the safe-setting or real-name page is first built.
     */
    private val userInfo: UserInfo by lazy {
        AccountManager.getLoginInfo()!!
    }
    /**
     * Code reported to the game on close. It starts at 1, and the last page callback that got a
     * result overwrites it: 3 after a phone is bound, 0 after real-name, 2 after a guest bind.
     */
    private var personalCenterCode = INDEX_PERSONAL_CENTER


    override fun createView(): Int {
        return ResourceUtil.getLayoutId(activity, "cg_dialog_personal_center")
    }


    override fun initView() {

        headerView = this.findViewById(ResourceUtil.getId(activity, "headerView"))

        headerView.leftType = HeaderView.LeftType.BACK
        // Each click steps back at most one level. With an inner fragment holding 2 pages, the
        // first click pops it to 1. The next click pops this dialog's stack if it has more than
        // one page, and only after that does a click close the dialog.
        headerView.setOnLeftViewClick {
            // Go back inside the inner fragment first, then in this dialog, otherwise close it
            if (currentFragment is SDKInnerFragment) {
                if ((currentFragment as SDKInnerFragment).taskSize > 1) {
                    currentFragment.backFragment()
                    return@setOnLeftViewClick
                }
            }
            if (taskSize > 1) {
                backFragment()
            } else {
                callBackGame()
            }
        }
        // Close ignores both stacks and reports the current code at once.
        headerView.rightType = HeaderView.RightType.CLOSE
        headerView.setOnRightViewClick{
            callBackGame()
        }
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        // Starts from a cleared stack holding only the centre page.
        clearTaskAndProceed(INDEX_PERSONAL_CENTER)
    }

    override fun changeTitleName(titleName: String?) {
        headerView.setTitle(titleName)
    }

    override fun fragmentLayout(): Int {
        return ResourceUtil.getId(activity, "fragment_personal_center")
    }

    /**
     * Unknown indexes return null, which the nullable return type allows.
     */
    override fun createFragment(index: Int): SDKFragment? {
        return when (index) {
            INDEX_PERSONAL_CENTER ->
                PersonalCenterFragment.newInstance(this)

            INDEX_HISTORY_ORDER_LIST ->
                HistoryOrderListFragment.newInstance(this)

            INDEX_CHANGE_PASSWORD ->
                ChangePasswordFragment.newInstance(this)

            INDEX_SAFE_SETTING ->
                getSafeSettingFragment()

            INDEX_REAL_NAME_AUTH ->
                getRealNameAuthFragment()

            INDEX_GUESTER_BIND ->
                getGuestBindFragment()

            else -> null
        }
    }


    private fun getSafeSettingFragment(): SDKFragment {
        // Without a bound phone number the user binds one, otherwise the binding is changed
        return if (userInfo.telephone.isNullOrEmpty()) {
            SafeSettingFragment.newInstance(this, null, userInfo, object : ResultCallBack {
                override fun onResult(result: Any?, code: Int, message: String?) {
                    // The result is cast to String. A non-empty number is stored on the account
                    // and makes the close code 3. In either case the stack goes back to the centre
                    // page.
                    if (result != null && (result as String).isNotEmpty()) {
                        AccountManager.updateUserTelephone(result)
                        personalCenterCode = INDEX_CHANGE_PASSWORD
                    }
                    clearTaskAndBack(INDEX_PERSONAL_CENTER)
                }
            })
        } else {
            ChangeBindingFragment.newInstance(this)
        }
    }

    private fun getRealNameAuthFragment(): SDKFragment {
        return RealNameAuthFragment.newInstance(
            this,
            userInfo.userName,
            object : ResultCallBack {
                override fun onResult(result: Any?, code: Int, message: String?) {
                    if (result != null) {
                        // The result is cast to Int; the second argument is true only when the
                        // value is positive.
                        val data: Int = result as Int
                        AccountManager.updateUserAuthInfo(
                            data,
                            data > 0
                        )
                        // Code 0 is reported to the game when a real-name result arrived: the
                        // real-name page closes the centre next, so the game hears it now.
                        personalCenterCode = 0
                        // The code then stays 0, so a later close through callBackGame reports 0 a
                        // second time.
                        CallBackHelper.personalCenterCall(personalCenterCode)
                    }
                    clearTaskAndProceed(INDEX_PERSONAL_CENTER)
                }
            })
    }


    private fun getGuestBindFragment(): SDKFragment {
        return GuestBindFragment.newInstance(
            this,
            object : ResultCallBack {
                override fun onResult(result: Any?, code: Int, message: String?) {
                    if (result != null) {
                        // A non-null result is cast to AccountBean, and its data goes through the
                        // login-success path with false as the second argument.
                        AccountTaskManager.loginSuccess(
                            (result as AccountBean).data,
                            false
                        )
                        personalCenterCode = 2
                    }
                    clearTaskAndProceed(INDEX_PERSONAL_CENTER)
                }
            })
    }

    private fun callBackGame() {
        // The code is sent before the dialog is dismissed. A close with no page result reports the
        // starting value 1.
        CallBackHelper.personalCenterCall(personalCenterCode)
        dismiss()
    }

}
