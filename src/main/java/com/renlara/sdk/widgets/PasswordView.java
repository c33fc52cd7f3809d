package com.renlara.sdk.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.renlara.sdk.common.utils_ui.ResourceUtil;
import com.renlara.sdk.utils.Toasts;

/**
 * A new password typed twice.
 */
public class PasswordView extends LinearLayout {

    private final EditText password1;
    private final EditText password2;

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, ResourceUtil.getLayoutId(context, "cg_view_password"), this);
        password1 = findViewById(ResourceUtil.getId(context, "password1_et"));
        password2 = findViewById(ResourceUtil.getId(context, "password2_et"));
    }

    /**
     * The password rule of the SDK's accounts: 6 to 18 characters.
     */
    static boolean isPasswordRule(String password) {
        // Both bounds are inclusive: 6 and 18 characters pass, 5 and 19 fail. Length counts UTF-16
        // units.
        return password.length() >= 6 && password.length() <= 18;
    }

    /**
     * @return the password, or null after a toast when it is not 6 to 18 characters or the two
     * fields differ
     */
    public PasswordInfo getPasswordBean() {
        String password = password1.getText().toString();
        // Format is checked first, so a short password gets the format toast even when the two
        // fields also differ.
        if (!isPasswordRule(password)) {
            Toasts.INSTANCE.show(ResourceUtil.getStringId(getContext(), "txt_password_format_error"));
            return null;
        }
        // Compared exactly, without trimming, so a trailing space in one field makes them differ.
        if (!password.equals(password2.getText().toString())) {
            Toasts.INSTANCE.show(ResourceUtil.getStringId(getContext(), "txt_password_not_same"));
            return null;
        }
        return new PasswordInfo(password);
    }
}
