/*
 * Static helpers shared across the SDK: pattern checks on phone and account input, random strings,
 * error text lookup, phone masking, the clipboard, and reads of the init and login flags from
 * BaseCache. The check methods throw IllegalArgumentException, so a missing activity or callback
 * fails at the call itself.
 */
package com.renlara.sdk.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.renlara.sdk.common.utils_base.net.constant.ErrMessage;
import com.renlara.sdk.common.utils_business.cache.BaseCache;
import com.renlara.sdk.common.utils_business.config.KeyConfig;
import com.renlara.sdk.common.utils_ui.ResourceUtil;
import com.renlara.sdk.config.ChannelKeyConfig;

import java.security.SecureRandom;

public class Util {

    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    /**
     * One SecureRandom instance is shared by every genRandom call.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * A mainland mobile number: 11 digits starting with 1 and then 3 to 9.
     */
    public static boolean isPhoneRule(String phone) {
        // matches tests the whole string, so any extra character before or after the eleven digits
        // fails.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    public static boolean isNumberStart(String text) {
        return !isEmpty(text) && Character.isDigit(text.charAt(0));
    }

    public static boolean firstCharAccount(String text) {
        // Only the first character is tested here; accountFormat tests the rest.
        return text != null && text.matches("[a-zA-Z].*");
    }

    public static boolean accountFormat(String account) {
        // Letters and digits only, at least one of them, so an empty string fails.
        return account != null && account.matches("[a-zA-Z0-9]+");
    }

    /**
     * length random letters and digits.
     */
    public static String genRandom(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each character is drawn uniformly from the 62 in RANDOM_CHARS. A length of 0 gives
            // an empty string, and a negative length makes the StringBuilder constructor throw.
            builder.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return builder.toString();
    }

    /**
     * The net_error_&lt;code&gt; text when there is one, else the message, else "未知错误".
     */
    public static String getErrorMessage(Context context, int code, String message) {
        // A missing resource gives id 0. So code 1001 with no net_error_1001 string falls through
        // to the message.
        int id = ResourceUtil.getStringId(context, "net_error_" + code);
        if (id != 0) {
            return context.getString(id);
        }
        return isEmpty(message) ? ErrMessage.UNKNOWN_ERROR : message;
    }

    /**
     * The help text the init config gives under getQuestionRemind.
     */
    public static String getQuestionRemind() {
        // String.valueOf turns whatever the cache holds under this key into text.
        return String.valueOf(BaseCache.getInstance().get(ChannelKeyConfig.QUESTION_REMIND, ""));
    }

    /**
     * Masks the middle of a phone number: 13812345678 gives 138****5678. Shorter text is kept.
     */
    public static String maskPhone(String phone) {
        // Seven characters is the shortest input that gets masked: 1234567 gives 123****4567,
        // since the first three and last four do not overlap.
        if (phone == null || phone.length() < 7) {
            return phone == null ? "" : phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    public static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text also serves as the clip's label.
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
        Toasts.INSTANCE.show(ResourceUtil.getStringId(context, "txt_copy_success"));
    }

    public static boolean checkInit() {
        // Boolean.TRUE.equals is false for a missing or non-Boolean value, so only a stored true
        // counts.
        return Boolean.TRUE.equals(BaseCache.getInstance().get(KeyConfig.IS_INIT, false));
    }

    public static boolean checkLogin() {
        return Boolean.TRUE.equals(BaseCache.getInstance().get(KeyConfig.IS_LOGIN, false));
    }

    public static void checkActivity(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("activity null");
        }
    }

    public static void checkCallBack(String method, Object callBack) {
        if (callBack == null) {
            // The message carries the method name, so the caller can see which entry point got the
            // null callback.
            throw new IllegalArgumentException(method + " callBack null");
        }
    }
}
