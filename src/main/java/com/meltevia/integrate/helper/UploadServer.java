/*
 * Declares static entry points for the init, login, enter-game, pay and generic typed upload
 * events. Each takes a Context and its data, and every body is empty, so calls have no effect.
 */
package com.meltevia.integrate.helper;

import android.content.Context;

import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.SubmitExtraDataParams;

public class UploadServer {

    public static void init(Context context) {
    }

    public static void login(Context context, LoginResult result) {
    }

    public static void enterGame(Context context, SubmitExtraDataParams data) {
    }

    public static void pay(Context context, PayParams data) {
    }

    public static void upload(Context context, int type, String exInfo) {
    }
}
