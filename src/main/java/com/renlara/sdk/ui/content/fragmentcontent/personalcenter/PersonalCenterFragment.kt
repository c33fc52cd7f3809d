/*
 * Builds the personal-center page inside an SDK dialog. It shows the logged-in account name and
 * the device's Android ID, and routes taps to sibling pages or to an account switch. onCreate
 * binds the views, registers this fragment as touch listener on the fixed buttons and calls
 * onRefresh, which reloads the login info and sets row visibility from the user type and cache
 * flags. Taps reach onTouchClick, which calls proceedFragment with a PersonalCenterContent index.
 * The userInfo field is shared by refresh, tap handling and the warning helpers, so they all see
 * what the last onRefresh loaded.
 */
package com.renlara.sdk.ui.content.fragmentcontent.personalcenter

import android.support.v4.content.ContextCompat
import android.support.v4.widget.NestedScrollView
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.renlara.sdk.common.utils_base.utils.DeviceUtil
import com.renlara.sdk.common.utils_base.utils.DimensionUtil
import com.renlara.sdk.common.utils_business.cache.BaseCache
import com.renlara.sdk.common.utils_ui.ResourceIdUtils
import com.renlara.sdk.common.utils_ui.ResourceUtil
import com.renlara.sdk.function.CallBackHelper
import com.renlara.sdk.function.account.AccountManager
import com.renlara.sdk.function.account.bean.UserInfo
import com.renlara.sdk.ui.base.SDKFragmentDialogContent
import com.renlara.sdk.ui.base.fragmemt.SDKFragment
import com.renlara.sdk.ui.content.PersonalCenterContent
import com.renlara.sdk.ui.dialog.TipsDialog
import com.renlara.sdk.utils.Toasts
import com.renlara.sdk.utils.Util

/**
 * The constructor is private, so instances come only from newInstance in the companion object.
 */
class PersonalCenterFragment private constructor(fragmentContent: SDKFragmentDialogContent?) : SDKFragment(fragmentContent) {

    /**
     * Resolved once when the fragment is constructed. Bounds must be set because
     * setCompoundDrawables draws with the bounds as given, here a 10dp square. If the lookup
     * yields null, the warning rows simply show no icon.
     */
    private val drawable = ContextCompat.getDrawable(context, ResourceIdUtils.getDrawableId("cg_img_warning_safe"))?.apply {
        setBounds(0, 0, DimensionUtil.dip2px(context, 10), DimensionUtil.dip2px(context, 10))
    }

    /**
     * Resolved once at construction. mainColor tints row titles when a warning is shown, redColor
     * colours the warning text, and tipsColor colours the neutral "already done" text.
     */
    private val tipsColor = ContextCompat.getColor(context, ResourceUtil.getColorId(context, "cg_color_setting_unseated_tips"))
    private val mainColor = ContextCompat.getColor(context, ResourceUtil.getColorId(context, "cg_color_main_color"))
    private val redColor = ContextCompat.getColor(context, ResourceUtil.getColorId(context, "cg_color_red"))

    private lateinit var accountTextView: TextView
    private lateinit var deviceTextView: TextView

    private lateinit var btnCopy: View
    private lateinit var btnGuestSwitch: View
    private lateinit var btnCheckCharge: View

    private lateinit var guestBindLayout: View
    private lateinit var changePasswordLayout: View
    private lateinit var safeSettingLayout: View
    private lateinit var authLayout: View

    private lateinit var safeWarnTextView: TextView
    private lateinit var safeSetTitleTextView: TextView
    private lateinit var authWarnTextView: TextView
    private lateinit var authTitleTextView: TextView

    /**
     * Stays null when nobody is logged in. Every read uses ?., so a null here gives a null
     * userType and falls into the guest-style else branches.
     */
    private var userInfo: UserInfo? = null

    override fun onCreateView(inflater: LayoutInflater?): View? {
        return inflater?.inflate(ResourceIdUtils.getLayoutId("cg_fragment_personal_center"), null)
    }

    override fun getTitle(): String {
        return resources.getString(ResourceIdUtils.getStringId("txt_personal_center"))
    }

    override fun onCreate(view: View?) {
        super.onCreate(view)
        accountTextView = findViewById(ResourceIdUtils.getId("tv_account"))
        deviceTextView = findViewById(ResourceIdUtils.getId("tv_device"))
        // This ID is the exact text that btnCopy later copies to the clipboard.
        deviceTextView.text = DeviceUtil.getAndroidId(context)
        btnCopy = findViewById(ResourceIdUtils.getId("btn_copy"))
        btnCopy.setOnTouchListener(this)
        btnGuestSwitch = findViewById(ResourceIdUtils.getId("btn_visitor_switch"))
        btnGuestSwitch.setOnTouchListener(this)
        btnCheckCharge = findViewById(ResourceIdUtils.getId("btn_check_charge"))
        btnCheckCharge.setOnTouchListener(this)
        guestBindLayout = findViewById(ResourceIdUtils.getId("layout_guest_bind"))
        guestBindLayout.setOnTouchListener(this)
        changePasswordLayout = findViewById(ResourceIdUtils.getId("layout_change_psw"))
        changePasswordLayout.setOnTouchListener(this)
        // The safe-setting and real-name rows get no listener here. setSafeWarnText and
        // setRealNameAuthWarnText attach or remove it on every refresh, depending on the account
        // state.
        safeSettingLayout = findViewById(ResourceIdUtils.getId("layout_safe_set"))
        authLayout = findViewById(ResourceIdUtils.getId("layout_real_name_auth"))
        safeWarnTextView = findViewById(ResourceIdUtils.getId("txt_safe_warn"))
        safeSetTitleTextView = findViewById(ResourceIdUtils.getId("safe_set_title_tv"))
        authWarnTextView = findViewById(ResourceIdUtils.getId("txt_auth_warn"))
        authTitleTextView = findViewById(ResourceIdUtils.getId("tv_auth_title"))
        // The lookup is wrapped so any exception from it only prints a trace, and onCreate still
        // goes on to onRefresh.
        try {
            val nestedScrollView: NestedScrollView? = findViewById(ResourceIdUtils.getId("nestedScrollView"))
            nestedScrollView?.overScrollMode = View.OVER_SCROLL_NEVER
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Must run after every lateinit view above is assigned, since onRefresh and its helpers
        // write to all of them.
        onRefresh()
    }

    override fun onRefresh() {
        super.onRefresh()
        userInfo = AccountManager.getLoginInfo()
        accountTextView.text = userInfo?.userName
        // A USER_TYPE_POSITIVE account sees the password and safe-setting rows and no guest-bind
        // row. A null userInfo or any other type gets the reverse.
        when (userInfo?.userType) {
            UserInfo.USER_TYPE_POSITIVE -> {
                guestBindLayout.visibility = View.GONE
                changePasswordLayout.visibility = View.VISIBLE
                safeSettingLayout.visibility = View.VISIBLE
                setSafeWarnText()
            }
            else -> {
                guestBindLayout.visibility = View.VISIBLE
                changePasswordLayout.visibility = View.GONE
                safeSettingLayout.visibility = View.GONE
            }
        }
        // Runs for every user type, so the real-name row's state does not depend on the branch
        // above.
        setRealNameAuthWarnText()

        // The cache flags are applied after the type branch and default to true when the key is
        // absent. For example, a positive user with this flag false ends with the row GONE, even
        // though the branch above set it VISIBLE. A visitor with the flag true stays GONE, because
        // the inner when has no else. The as Boolean cast throws if the cached value is not a
        // Boolean.
        val isChangePasswordFlag = BaseCache.getInstance().get("is_change_password_flag", true) as Boolean
        when {
            isChangePasswordFlag -> when (userInfo?.userType) {
                UserInfo.USER_TYPE_POSITIVE -> {
                    changePasswordLayout.visibility = View.VISIBLE
                }
            }
            else -> changePasswordLayout.visibility = View.GONE
        }

        val isSafeSettingFlag = BaseCache.getInstance().get("is_safe_setting_flag", true) as Boolean
        when {
            isSafeSettingFlag -> when (userInfo?.userType) {
                UserInfo.USER_TYPE_POSITIVE -> {
                    safeSettingLayout.visibility = View.VISIBLE
                }
            }
            else -> safeSettingLayout.visibility = View.GONE
        }

        // Unlike the two rows above, the charge-history button depends only on its flag, never on
        // the user type.
        val isChargeHistoryFlag = BaseCache.getInstance().get("is_charge_history_flag", true) as Boolean
        when {
            isChargeHistoryFlag -> btnCheckCharge.visibility = View.VISIBLE
            else -> btnCheckCharge.visibility = View.GONE
        }
    }

    /**
     * Matches the tapped view by equality against the stored fields. A view that matches none of
     * them does nothing.
     */
    override fun onTouchClick(view: View?) {
        when (view) {
            btnCopy -> {
                Util.copy(context, deviceTextView.text.toString())
            }
            btnGuestSwitch -> {
                guestAccountSwitch()
            }
            btnCheckCharge -> {
                proceedFragment(PersonalCenterContent.INDEX_HISTORY_ORDER_LIST)
            }
            guestBindLayout -> {
                proceedFragment(PersonalCenterContent.INDEX_GUESTER_BIND)
            }
            changePasswordLayout -> {
                when {
                    // Changing the password requires a bound phone. Without one, the user only
                    // gets a toast.
                    userInfo?.telephone.isNullOrEmpty() -> {
                        Toasts.show(ResourceIdUtils.getStringId("txt_check_binding_state"))
                    }
                    else -> proceedFragment(PersonalCenterContent.INDEX_CHANGE_PASSWORD)
                }
            }
            safeSettingLayout -> {
                proceedFragment(PersonalCenterContent.INDEX_SAFE_SETTING)
            }
            authLayout -> {
                proceedFragment(PersonalCenterContent.INDEX_REAL_NAME_AUTH)
            }
        }
    }

    /**
     * Visitor and silent accounts first get a confirmation dialog with a message specific to their
     * type. Cancel passes a null action. Any other type switches at once.
     */
    private fun guestAccountSwitch() {
        when {
            userInfo?.userType == UserInfo.USER_TYPE_VISTOR -> TipsDialog
                    .TipsDialogBuilder(context)
                    .setTitle(resources.getString(ResourceIdUtils
                            .getStringId("txt_switch_account")))
                    .setMessage(resources.getString(ResourceIdUtils
                            .getStringId("txt_tourist_update_tips")))
                    .setCancel(resources.getString(ResourceIdUtils
                            .getStringId("txt_cancel_switch")), null)
                    .setConfirm(resources.getString(ResourceIdUtils
                            .getStringId("txt_confirm_switch"))) {
                        // The dialog content is dismissed immediately, while
                        // CallBackHelper.switchSuccess fires on the handler 500 ms later.
                        handler.postDelayed({ CallBackHelper.switchSuccess() }, 500)
                        content.dismiss()
                    }.builder().show()

            userInfo?.userType == UserInfo.USER_TYPE_SILENCE -> TipsDialog
                    .TipsDialogBuilder(context)
                    .setTitle(resources.getString(ResourceIdUtils
                            .getStringId("txt_switch_account")))
                    .setMessage(resources.getString(ResourceIdUtils
                            .getStringId("txt_silence_update_tips")))
                    .setCancel(resources.getString(ResourceIdUtils
                            .getStringId("txt_cancel_switch")), null)
                    .setConfirm(resources.getString(ResourceIdUtils
                            .getStringId("txt_confirm_switch"))) {
                        handler.postDelayed({ CallBackHelper.switchSuccess() }, 500)
                        content.dismiss()
                    }.builder().show()

            else -> {
                handler.postDelayed({ CallBackHelper.switchSuccess() }, 500)
                content.dismiss()
            }
        }


    }

    private fun setSafeWarnText() {
        // Defaults to false, so when the key is absent, a user with a bound phone gets a row that
        // cannot be tapped.
        val isRestBindContactFlag = BaseCache.getInstance().get("is_rest_bind_contact_flag", false) as Boolean
        when {
            // The row stays tappable when no phone is bound, or when the cache flag allows
            // rebinding. Otherwise its touch listener is removed, so onTouchClick can no longer
            // reach proceedFragment(INDEX_SAFE_SETTING) for it.
            userInfo?.telephone.isNullOrEmpty() || isRestBindContactFlag -> {
                safeSettingLayout.isClickable = true
                safeSettingLayout.isFocusable = true
                safeSettingLayout.isFocusableInTouchMode = true
                safeSettingLayout.setOnTouchListener(this)
            }
            else -> {
                safeSettingLayout.isClickable = false
                safeSettingLayout.isFocusable = false
                safeSettingLayout.isFocusableInTouchMode = false
                safeSettingLayout.setOnTouchListener(null)
            }
        }
        when {
            // The text depends only on whether a phone is bound, not on the rebind flag. For
            // example, with a phone bound and the flag true, the row is tappable yet shows the
            // masked number in tipsColor with no icon.
            userInfo?.telephone.isNullOrEmpty() -> {
                safeSetTitleTextView.setTextColor(mainColor)
                safeWarnTextView.setCompoundDrawables(drawable, null, null, null)
                safeWarnTextView.setTextColor(redColor)
                safeWarnTextView.text = safeWarnTextView.resources
                        .getString(ResourceUtil.getStringId(safeWarnTextView.context, "txt_warning_safe"))
            }
            else -> {
                // Clears any icon left by an earlier refresh that showed the warning.
                safeWarnTextView.setCompoundDrawables(null, null, null, null)
                safeWarnTextView.setTextColor(tipsColor)
                safeWarnTextView.text = safeWarnTextView.resources
                        .getString(ResourceUtil.getStringId(safeWarnTextView.context, "txt_have_bind"), Util.maskPhone(userInfo?.telephone))
            }
        }
    }

    private fun setRealNameAuthWarnText() {
        // Defaults to false, so the real-name row is hidden unless the cache enables it.
        val isCertification = BaseCache.getInstance()
                .get("is_certification_flag", false) as Boolean
        when {
            !isCertification -> authLayout.visibility = View.GONE
            else -> if (userInfo?.verified != UserInfo.VERIFIED_CODE) {

                authLayout.isClickable = true
                authLayout.isFocusable = true
                authLayout.isFocusableInTouchMode = true
                authLayout.setOnTouchListener(this)
                authTitleTextView.setTextColor(mainColor)
                authWarnTextView.setCompoundDrawables(drawable, null, null, null)
                authWarnTextView.setTextColor(redColor)
                authWarnTextView.text = authWarnTextView.resources
                        .getString(ResourceUtil.getStringId(authWarnTextView.context, "txt_warning_auth"))
            } else {
                // Once verified, the listener is removed, so onTouchClick can no longer open
                // INDEX_REAL_NAME_AUTH from this row.
                authLayout.isClickable = false
                authLayout.isFocusable = false
                authLayout.isFocusableInTouchMode = false
                authLayout.setOnTouchListener(null)
                authWarnTextView.setCompoundDrawables(null, null, null, null)
                authWarnTextView.setTextColor(tipsColor)
                authWarnTextView.text = authWarnTextView.resources
                        .getString(ResourceUtil.getStringId(authWarnTextView.context, "txt_have_auth"))
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(fragmentContent: SDKFragmentDialogContent): PersonalCenterFragment =
                PersonalCenterFragment(fragmentContent)
    }

}
