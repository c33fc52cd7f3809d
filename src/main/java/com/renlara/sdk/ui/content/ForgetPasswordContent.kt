/*
 * Hosts a three-step password recovery dialog in which each step is a fragment built on demand by
 * createFragment. All three steps receive the same UserInfo object. onCreate starts the flow by
 * clearing the fragment stack and showing step one. The header's back button pops one step while
 * more than one is stacked, and otherwise replaces this dialog with the account login dialog.
 */
package com.renlara.sdk.ui.content

import android.app.Activity
import android.view.View

import com.renlara.sdk.common.utils_ui.ResourceIdUtils
import com.renlara.sdk.common.utils_ui.ResourceUtil
import com.renlara.sdk.function.account.bean.UserInfo
import com.renlara.sdk.ui.base.SDKFragmentDialogContent
import com.renlara.sdk.ui.base.fragmemt.SDKFragment
import com.renlara.sdk.ui.content.fragmentcontent.forgetpassword.StepOneFragment
import com.renlara.sdk.ui.content.fragmentcontent.forgetpassword.StepThreeFragment
import com.renlara.sdk.ui.content.fragmentcontent.forgetpassword.StepTwoFragment
import com.renlara.sdk.ui.dialog.TipsDialog
import com.renlara.sdk.utils.Util
import com.renlara.sdk.widgets.HeaderView

/**
 * 忘记密码
 */
class ForgetPasswordContent private constructor(activity: Activity) : SDKFragmentDialogContent(activity) {
    /**
     * Step indexes passed to clearTaskAndProceed and createFragment; the flow runs one, two, three
     * in that order.
     */
    companion object {

        const val STEP_ONE = 1
        const val STEP_TWO = 2
        const val STEP_THREE = 3

        @JvmStatic
        fun newInstance(activity: Activity): ForgetPasswordContent {
            return ForgetPasswordContent(activity)
        }
    }

    /**
     * One instance is passed by reference to every step fragment, so all steps work on the same
     * object for the whole flow.
     */
    private var userInfo = UserInfo()

    override fun createView(): Int {
        return ResourceUtil.getLayoutId(activity, "cg_dialog_forget_password")
    }

    override fun initView() {
        val headerView = findViewById<HeaderView>(ResourceUtil.getId(activity, "headerView"))
        headerView.setLeftType(HeaderView.LeftType.BACK)
        headerView.setRightType(HeaderView.RightType.DEFAULT)
        headerView.setOnLeftViewClick {
            // When taskSize is 1, only step one is stacked, so back leaves the flow for the login
            // dialog instead of emptying the fragment container.
            if (taskSize > 1) {
                backFragment()
            } else {
                jumpToDialog(AccountLoginContent.newInstance(activity))
            }
        }
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        // Clearing first ensures the flow always opens on step one, whatever was stacked before.
        clearTaskAndProceed(STEP_ONE)
    }

    override fun fragmentLayout(): Int {
        return ResourceUtil.getId(activity, "fragment_forget_password")
    }

    /**
     * Any index other than the three step constants yields null.
     */
    override fun createFragment(index: Int): SDKFragment? {
        return when (index) {
            STEP_ONE -> StepOneFragment.newInstance(this, userInfo)
            STEP_TWO -> StepTwoFragment.newInstance(this, userInfo)
            STEP_THREE -> StepThreeFragment.newInstance(this, userInfo)
            else -> null
        }
    }

    override fun onTouchClick(view: View) {
        // The confirm button is given no listener, so it only closes the reminder.
        TipsDialog.TipsDialogBuilder(activity)
            .setMessage(Util.getQuestionRemind())
            .setConfirm(activity.getString(ResourceIdUtils.getStringId("txt_confirm")), null)
            .builder()
            .show()
    }
}
