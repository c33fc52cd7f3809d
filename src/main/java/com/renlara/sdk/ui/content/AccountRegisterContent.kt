/*
 * Shows the account registration dialog, and initView binds the account, phone, checkbox, back,
 * register and agreement widgets. onCreate pre-fills the form from the optional UserInfo, and
 * touches on the two buttons are handled in onTouchClick. Registering needs the agreement check
 * and a non-null account bean from the AccountView; a non-empty phone that passes Util.isPhoneRule
 * is also needed, but only when the bind-phone box is ticked. On success it fills the UserInfo,
 * sets AccountTaskManager.loginType to a register and hands the UserInfo to ProgressContent, while
 * the back button returns to AccountLoginContent.
 */
package com.renlara.sdk.ui.content

import android.app.Activity
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.widget.CheckBox
import android.widget.RelativeLayout
import com.renlara.sdk.common.utils_base.utils.CryptogramUtil
import com.renlara.sdk.common.utils_ui.ResourceIdUtils
import com.renlara.sdk.common.utils_ui.ResourceUtil
import com.renlara.sdk.config.StaticConfig.PHONE_NUMBER_LENGTH
import com.renlara.sdk.function.account.bean.UserInfo
import com.renlara.sdk.function.account.bean.VerifyBean
import com.renlara.sdk.function.account.task.account.AccountTaskManager
import com.renlara.sdk.ui.base.SDKDialogContent
import com.renlara.sdk.utils.Toasts
import com.renlara.sdk.utils.Util
import com.renlara.sdk.widgets.AccountType
import com.renlara.sdk.widgets.AccountView
import com.renlara.sdk.widgets.AgreementView
import com.renlara.sdk.widgets.AgreementViewListener
import com.renlara.sdk.widgets.ClearEditText

/**
 * 描述：注册页面
 */
class AccountRegisterContent private constructor(activity: Activity, private var userInfo: UserInfo?) :
    SDKDialogContent(activity) {

    override fun createView(): Int {
        return ResourceUtil.getLayoutId(activity, "cg_dialog_account_register")
    }

    /**
     * All of these are lateinit and assigned in initView, so reading one before initView has run
     * throws.
     */
    private lateinit var accountView: AccountView
    private lateinit var phoneEditText: ClearEditText
    private lateinit var phoneLayout: RelativeLayout
    private lateinit var checkBox: CheckBox
    private lateinit var backBtn: View
    private lateinit var registerBtn: View
    private lateinit var agreementView: AgreementView

    override fun initView() {
        accountView = findViewById(ResourceIdUtils.getId("loginView"))
        accountView.setAccountType(AccountType.REGISTER)
        accountView.isFocusable = true
        accountView.hideMoreView()
        phoneLayout = findViewById(ResourceIdUtils.getId("phoneLayout"))
        phoneEditText = findViewById(ResourceIdUtils.getId("txt_phone"))
        phoneEditText.hint = phoneEditText.resources.getString(ResourceIdUtils.getStringId("txt_hint_phone"))
        // Caps input at PHONE_NUMBER_LENGTH characters, so longer pasted text is cut; shorter
        // input is still accepted, so length alone is never validated here.
        phoneEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(PHONE_NUMBER_LENGTH))
        phoneEditText.inputType = InputType.TYPE_CLASS_PHONE

        // The underline drawable is set on the surrounding phoneLayout rather than the edit text,
        // so focus on the field restyles the whole row.
        phoneEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                phoneLayout.setBackgroundResource(ResourceIdUtils.getDrawableId("cg_shape_et_underline_selected"))
            } else {
                phoneLayout.setBackgroundResource(ResourceIdUtils.getDrawableId("cg_shape_et_underline_unselected"))
            }
        }
        checkBox = findViewById(ResourceIdUtils.getId("cbx_bind_phone"))
        backBtn = findViewById(ResourceIdUtils.getId("btn_back"))
        // Both buttons register this dialog as their touch listener, and onTouchClick below tells
        // them apart by comparing references.
        backBtn.setOnTouchListener(this)
        registerBtn = findViewById(ResourceIdUtils.getId("btn_register"))
        registerBtn.setOnTouchListener(this)
        agreementView = findViewById(ResourceIdUtils.getId("agreementView"))
        agreementView.setAgreementViewListener(object : AgreementViewListener {
            override fun onUserAgreementClick(url: String) {
                val title = activity.resources.getString(ResourceIdUtils.getStringId("txt_game_user_agreement"))
                WebMessageContent.show(activity, url, title, WebMessageContent.MessageType.AGREEMENT)
            }

            override fun onPrivacyAgreementClick(url: String) {
                val title = activity.resources.getString(ResourceIdUtils.getStringId("txt_game_privacy_agreement"))
                WebMessageContent.show(activity, url, title, WebMessageContent.MessageType.AGREEMENT)
            }
        })

    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        // With a null userInfo or a null telephone the phone field keeps its hint; otherwise the
        // number is filled in and the cursor goes after its last character.
        accountView.setLoginInfoToUI(userInfo)
        userInfo?.telephone?.let {
            phoneEditText.setText(it)
            phoneEditText.setSelection(it.length)
        }
    }

    override fun onTouchClick(view: View?) {
        when (view) {
            backBtn -> {
                jumpToDialog(AccountLoginContent.newInstance(activity))
            }

            registerBtn -> {
                // A false result from checkUserAgreement stops here and nothing further is sent.
                if (agreementView.checkUserAgreement()) {
                    register()
                }
            }

        }
    }

    private fun register() {
        // A null bean from the AccountView ends registration without any toast from this method.
        var accountBean = accountView.getAccountBean() ?: return
        val phoneNumber = phoneEditText.text?.toString()?.trim()
        // The phone checks run only when the bind box is ticked; when it is unticked, whatever the
        // field holds is still stored as telephone below, for example "123" or an empty string.
        if (checkBox.isChecked) {
            if (Util.isEmpty(phoneNumber)) {
                Toasts.show(ResourceIdUtils.getStringId("txt_bind_phone_tips"));
                return;
            }
            if (!Util.isPhoneRule(phoneNumber)) {
                Toasts.show(ResourceIdUtils.getStringId("txt_check_phone"));
                return;
            }
        }
        // Reuses the passed UserInfo so its other fields carry over, creating a fresh one only
        // when none was given; the !! calls below hold because this line makes it non-null.
        userInfo = userInfo ?: UserInfo()
        userInfo!!.userName = accountBean.account
        userInfo!!.password = accountBean.password
        // pwd gets the MD5 output of the plain password while password keeps the plain text, so
        // both reach ProgressContent.
        userInfo!!.pwd = CryptogramUtil.encryptMD5(userInfo!!.password)
        userInfo!!.telephone = phoneNumber
        userInfo!!.accountType = UserInfo.ACCOUNTTYPE_7ROAD
        userInfo!!.verifyBean = VerifyBean(0, "")
        // Set before the jump so later screens that read AccountTaskManager.loginType, such as the
        // switch in AccountUpdateTipsContent, see a register flow.
        AccountTaskManager.loginType = AccountTaskManager.LOGIN_TYPE_ACCOUNT_REGISTER
        jumpToDialog(ProgressContent.newInstance(activity, userInfo!!))
    }

    companion object {
        @JvmStatic
        fun newInstance(activity: Activity, userInfo: UserInfo? = null): AccountRegisterContent {
            return AccountRegisterContent(activity, userInfo)
        }
    }
}
