/*
 * Collects a phone number and verification code and runs the send button's cooldown. A send tap
 * validates the number, disables the button and hands the number to the listener; the caller must
 * then call countDown, with true if sending failed or false to start the wait, because nothing
 * else enables the button again. The wait runs on a main-thread Handler that ticks once a second
 * and is cleared on detach. getVerifyCode validates both fields before returning them.
 */
package com.renlara.sdk.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlara.sdk.common.utils_ui.ResourceUtil;
import com.renlara.sdk.config.StaticConfig;
import com.renlara.sdk.function.account.bean.UserInfo;
import com.renlara.sdk.utils.Toasts;
import com.renlara.sdk.utils.Util;

/**
 * A phone number, a verification code and the button that asks for a code. The "more" button
 * lists the phone accounts used on this device.
 */
public class VerifyCodeView extends LinearLayout {

    /**
     * Bound to the main looper so tick can touch the views; it only holds tick posts, so
     * removeCallbacksAndMessages(null) cancels exactly those.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final EditText phoneView;
    private final EditText codeView;
    private final TextView sendView;
    private final View moreView;
    private VerifyCodeViewClickListener listener;
    /**
     * Seconds left in the current wait, counted down by tick.
     */
    private int seconds;

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, ResourceUtil.getLayoutId(context, "cg_view_verify_code"), this);
        // The layout's phone_et must be a ClearEditText, or the cast below throws
        // ClassCastException.
        phoneView = findViewById(ResourceUtil.getId(context, "phone_et"));
        codeView = findViewById(ResourceUtil.getId(context, "code_et"));
        sendView = findViewById(ResourceUtil.getId(context, "send_code"));
        moreView = findViewById(ResourceUtil.getId(context, "phone_more"));
        ((ClearEditText) phoneView).setShowClearIcon(true);
        sendView.setOnClickListener(v -> {
            String phone = phoneView.getText().toString().trim();
            // An invalid number only toasts; without a listener the tap does nothing and the
            // button stays enabled.
            if (!Util.isPhoneRule(phone)) {
                toast("txt_check_phone");
            } else if (listener != null) {
                sendView.setEnabled(false);
                listener.sendVerifyCode(phone);
            }
        });
        // Fills only the phone field; the code must still be typed.
        moreView.setOnClickListener(v -> UserHistoryPopup.show(phoneView, UserInfo.ACCOUNTTYPE_PHONE_REGISTER,
                user -> phoneView.setText(user.getUserName())));
    }

    public void setVerifyCodeViewClickListener(VerifyCodeViewClickListener listener) {
        this.listener = listener;
    }

    public void hideMoreView() {
        moreView.setVisibility(GONE);
    }

    /**
     * @param reset true (the code was not sent) makes the send button usable at once; false
     *              starts the wait before the next code may be asked for
     */
    public void countDown(boolean reset) {
        // Drops any pending tick so a new call never runs two countdowns at once.
        handler.removeCallbacksAndMessages(null);
        if (reset) {
            sendView.setEnabled(true);
            sendView.setText(ResourceUtil.getStringId(getContext(), "txt_send_verification_code"));
        } else {
            seconds = StaticConfig.RETRY_INTERVAL;
            tick();
        }
    }

    private void tick() {
        if (seconds > 0) {
            sendView.setEnabled(false);
            // Post-decrement shows the current value first: if RETRY_INTERVAL were 60, the button
            // reads 60, 59 down to 1, and the 61st tick re-enables it.
            sendView.setText(getResources().getString(ResourceUtil.getStringId(getContext(), "txt_receive_message_count_down"), seconds--));
            handler.postDelayed(this::tick, 1000);
        } else {
            sendView.setEnabled(true);
            // Ends on the retry text, not the first-send text that countDown(true) restores.
            sendView.setText(ResourceUtil.getStringId(getContext(), "txt_send_verification_code_retry"));
        }
    }

    /**
     * @return the phone number and code, or null after a toast when either is not valid
     */
    public VerifyCodeInfo getVerifyCode() {
        String phone = phoneView.getText().toString().trim();
        String code = codeView.getText().toString().trim();
        // Checks run in order and the first failure toasts: empty phone, malformed phone, empty
        // code, then a code whose length is not exactly VERIFICATION_CODE_LENGTH; the code's
        // characters are not checked.
        if (Util.isEmpty(phone)) {
            toast("txt_hint_phone");
        } else if (!Util.isPhoneRule(phone)) {
            toast("txt_check_phone");
        } else if (Util.isEmpty(code)) {
            toast("txt_hint_verification_code");
        } else if (code.length() != StaticConfig.VERIFICATION_CODE_LENGTH) {
            toast("txt_check_verification_code");
        } else {
            return new VerifyCodeInfo(phone, code);
        }
        return null;
    }

    /**
     * Fills both fields; a null argument throws NullPointerException.
     */
    public void setVerifyCode(VerifyCodeInfo verifyCodeInfo) {
        phoneView.setText(verifyCodeInfo.getPhoneNumber());
        codeView.setText(verifyCodeInfo.getVerifyCode());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels any pending tick; if the view is attached again, the button keeps its last state
        // until countDown is called.
        handler.removeCallbacksAndMessages(null);
    }

    private void toast(String name) {
        Toasts.INSTANCE.show(ResourceUtil.getStringId(getContext(), name));
    }
}
