/*
 * Hosts the SDK's dialog screens inside a transparent, full-screen activity with no title bar. A
 * caller stores the requested DialogType in a shared static field through jump and then starts the
 * activity. onCreate and onNewIntent read that field, pick a dialog content for its UI type, and
 * either show it or hand over from the current content through jumpToDialog. The show and dismiss
 * callbacks keep a count of open dialogs, and the activity finishes when a dismiss leaves that
 * count at zero.
 */
package com.renlara.sdk.ui.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.renlara.sdk.common.utils_base.utils.LogUtils
import com.renlara.sdk.common.utils_ui.ResourceUtil
import com.renlara.sdk.function.account.bean.UserInfo
import com.renlara.sdk.function.account.task.account.AccountTaskManager
import com.renlara.sdk.ui.DialogType
import com.renlara.sdk.ui.base.SDKDialogContent
import com.renlara.sdk.ui.content.AccountUpdateContent
import com.renlara.sdk.ui.content.PayContent
import com.renlara.sdk.ui.content.PersonalCenterContent
import com.renlara.sdk.ui.content.PhoneLoginContent
import com.renlara.sdk.ui.content.ProgressContent
import com.renlara.sdk.ui.content.RealNameAuthContent
import com.renlara.sdk.ui.content.WebMessageContent
import com.renlara.sdk.utils.OrientationUtil

/**
 * 中转页面
 */
class SDKActivity : Activity(), DialogInterface.OnShowListener, DialogInterface.OnDismissListener {

    companion object {

        /**
         * Shared by every instance and overwritten on each jump; reading it before any jump has
         * run throws, because it is lateinit.
         */
        private lateinit var dialogType: DialogType

        /**
         * 打开sdk
         */
        @JvmStatic
        fun jump(
            activity: Activity,
            dialogType: DialogType
        ) {
            // The type travels in this static field, not in the Intent, so onCreate or onNewIntent
            // must read it after this assignment.
            SDKActivity.dialogType = dialogType
            val intent = Intent(activity, SDKActivity::class.java)
            activity.startActivity(intent)
            // Zero for both animations, so the activity opens with no transition and only the
            // dialog is seen.
            activity.overridePendingTransition(0, 0)
        }
    }

    /**
     * 弹框对话框
     */
    private var dialogContent: SDKDialogContent? = null

    /**
     * UI type now on screen; onNewIntent compares it with the shared dialogType to avoid
     * rebuilding the same screen.
     */
    private lateinit var uiType: DialogType.UIType

    /**
     * 弹框总数
     */
    private var mDialogTotal: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        OrientationUtil.setOrientation(this)
        super.onCreate(savedInstanceState)
        // Touches outside do not finish the activity; closing is left to the dialog count in
        // onDismiss.
        setFinishOnTouchOutside(false)
        // Runs before any content is shown, since requestWindowFeature has to be called before the
        // window's content is added.
        initTranslucentStatusBar()

        uiType = dialogType.uiType
        initContent()
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        LogUtils.d("二次打开sdK")
        // Only the UI type is compared, so a second jump to the same type changes nothing on
        // screen, even if userInfo or other DialogType fields differ.
        if (uiType == dialogType.uiType) {
            return
        }
        uiType = dialogType.uiType
        initContent()
    }

    private fun initContent() {
        LogUtils.d(dialogType.uiType.toString())
        // The when is used as a value, so it has to cover every UIType.
        val dialogContent: SDKDialogContent = when (dialogType.uiType) {
            DialogType.UIType.AUTH -> getAccountAuthDialogContent()

            DialogType.UIType.ACCOUNT_UPGRADE -> getAccountUpgradeDialogContent(dialogType.userInfo)

            DialogType.UIType.PAY -> PayContent.newInstance(this)

            DialogType.UIType.NOTICE -> WebMessageContent.newInstance(this)

            DialogType.UIType.LOGIN -> getLoginDialogContent()

            DialogType.UIType.PERSONAL_CENTER -> PersonalCenterContent.newInstance(this)
        }

        // On the first call from onCreate nothing is shown yet, so the new content shows itself;
        // later calls let the current content switch to it.
        if (this.dialogContent == null) {
            dialogContent.show()
        } else {
            this.dialogContent?.jumpToDialog(dialogContent)
        }
        // The new content becomes the current one that the next switch starts from.
        this.dialogContent = dialogContent
    }

    /**
     * 获取登录弹框
     */
    private fun getLoginDialogContent(): SDKDialogContent {
        val dialogContent: SDKDialogContent
        // Auto-login with a saved user goes straight to the progress screen; without either, the
        // phone login form is shown.
        if (dialogType.isAutoLogin && dialogType.userInfo != null) {
            // The login type follows the saved user, e.g. USER_TYPE_VISTOR gives guest login;
            // every other user type besides silence gives plain auto-login.
            AccountTaskManager.loginType = when (dialogType.userInfo!!.userType) {
                UserInfo.USER_TYPE_VISTOR -> AccountTaskManager.LOGIN_TYPE_GUEST_LOGIN
                UserInfo.USER_TYPE_SILENCE -> AccountTaskManager.LOGIN_TYPE_SILENCE_LOGIN
                else -> AccountTaskManager.LOGIN_TYPE_AUTOLOGIN
            }

            dialogContent = ProgressContent.newInstance(this, dialogType.userInfo)
        } else {
            dialogContent = PhoneLoginContent.newInstance(this)
        }
        return dialogContent
    }

    private fun getAccountUpgradeDialogContent(userInfo: UserInfo?): SDKDialogContent {
        // An upgrade needs a user; without one the login flow runs instead.
        return if (userInfo == null) {
            getLoginDialogContent()
        } else {
            AccountUpdateContent.newInstance(this, userInfo, dialogType.resultCallBack)
        }
    }

    private fun getAccountAuthDialogContent(): SDKDialogContent {
        val userName: String? = dialogType.userInfo?.userName
        // Null when userInfo or its userName is missing, and either case routes to login instead
        // of real-name auth.
        return if (userName == null) {
            getLoginDialogContent()
        } else {
            RealNameAuthContent.newInstance(this, userName, dialogType.resultCallBack)
        }
    }

    override fun onShow(dialogInterface: DialogInterface?) {
        mDialogTotal++
    }

    override fun onDismiss(dialogInterface: DialogInterface?) {
        // Guard keeps the count from going below zero if a dismiss arrives without a matching
        // show.
        if (mDialogTotal > 0) {
            mDialogTotal--
        }
        if (mDialogTotal == 0) {
            LogUtils.d("退出sdk页面")
            finish()
        }
    }

    override fun finish() {
        super.finish()
        // Suppresses the close animation, matching the open in jump.
        overridePendingTransition(0, 0)
    }


    /**
     * 初始化透明状态
     */
    private fun initTranslucentStatusBar() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        val decorView = window.decorView
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Immersive sticky mode hides the status and navigation bars, which return only
            // briefly after a swipe.
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        }
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = lp
            // On these versions this assignment replaces the flags set above instead of adding to
            // them.
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
        // Colour resource is looked up by name at runtime.
        window.setBackgroundDrawableResource(
            ResourceUtil.getColorId(this, "cg_color_gary")
        )
    }
}
