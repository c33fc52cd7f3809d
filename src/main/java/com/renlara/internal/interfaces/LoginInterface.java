/*
 * Login operations PocketSDK forwards to LoginHelper. showLogin, loginSuccess and loginFail pass
 * straight through; the rest first need the application and activity.
 */
package com.renlara.internal.interfaces;

import android.app.Activity;

import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.callback.LoginExCallback;

public interface LoginInterface {
    void showLogin(Activity activity, int loginType);

    void autoLogin(Activity activity);

    void logout(Activity activity);

    void loginSuccess(LoginResult loginResult, LoginExCallback loginExCallback);

    void loginFail(int errorType, int internalCode, String sdkResponse);

    void switchAccount(Activity activity);
}
