/*
 * Collects an account and password and returns them only once they pass validation. The type set
 * by setAccountType decides whether getAccountBean applies only the emptiness checks or the
 * registration rules too; each failed check shows one toast and yields null. The more button opens
 * UserHistoryPopup, and a pick flows back through setLoginInfoToUI to fill both fields.
 */
package com.renlara.sdk.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.renlara.sdk.common.utils_ui.ResourceUtil;
import com.renlara.sdk.function.account.bean.UserInfo;
import com.renlara.sdk.utils.Toasts;
import com.renlara.sdk.utils.Util;

/**
 * Account and password inputs. The "more" button lists the accounts used on this device; in
 * REGISTER mode the account and password must follow the SDK's rules.
 */
public class AccountView extends LinearLayout {

    private final EditText accountView;
    private final EditText passwordView;
    private final View moreView;
    /**
     * Defaults to LOGIN, so only the emptiness checks apply until setAccountType(REGISTER) is
     * called.
     */
    private AccountType accountType = AccountType.LOGIN;

    public AccountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, ResourceUtil.getLayoutId(context, "cg_view_account"), this);
        // The layout's account_et must be a ClearEditText, or the cast below throws
        // ClassCastException.
        accountView = findViewById(ResourceUtil.getId(context, "account_et"));
        passwordView = findViewById(ResourceUtil.getId(context, "password_et"));
        moreView = findViewById(ResourceUtil.getId(context, "account_more"));
        ((ClearEditText) accountView).setShowClearIcon(true);
        // Lists stored accounts of this constant's account type; with none the popup does not
        // open, and a pick fills both fields through setLoginInfoToUI.
        moreView.setOnClickListener(v -> UserHistoryPopup.show(accountView, UserInfo.ACCOUNTTYPE_7ROAD, this::setLoginInfoToUI));
    }

    public void setAccountType(AccountType accountType) {
        this.accountType = accountType;
    }

    public void hideMoreView() {
        moreView.setVisibility(GONE);
    }

    /**
     * A null user is ignored, so both fields keep what they hold.
     */
    public void setLoginInfoToUI(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        accountView.setText(userInfo.getUserName());
        passwordView.setText(userInfo.getPassword());
    }

    /**
     * @return the account and password, or null after a toast when they are missing or, in
     * REGISTER mode, break the rules
     */
    public AccountInfo getAccountBean() {
        String account = accountView.getText().toString().trim();
        // The password is not trimmed, so leading or trailing spaces count toward its length.
        String password = passwordView.getText().toString();
        String error = null;
        // Checks run in order and only the first failure is reported; in LOGIN mode, account "
        // bob " with an empty password trims to "bob", passes, and stops at txt_password_hint.
        if (Util.isEmpty(account)) {
            error = "txt_account_hint";
        } else if (accountType == AccountType.REGISTER && !Util.firstCharAccount(account)) {
            error = "txt_account_letter_start";
        } else if (accountType == AccountType.REGISTER
                && (!Util.accountFormat(account) || account.length() < 6 || account.length() > 18)) {
            error = "txt_account_format_error";
        } else if (Util.isEmpty(password)) {
            error = "txt_password_hint";
        } else if (accountType == AccountType.REGISTER && !PasswordView.isPasswordRule(password)) {
            error = "txt_password_format_error";
        }
        if (error != null) {
            Toasts.INSTANCE.show(ResourceUtil.getStringId(getContext(), error));
            return null;
        }
        return new AccountInfo(account, password);
    }
}
